/*
 * Runs the balloon game's timing. startSpawning builds an RxJava interval that fires on the main
 * thread. Each tick picks a random enabled balloon, plays its sound, dims the others and starts
 * its twitch animation through the listener fragment's view lists, and a BalloonAnimationListener
 * finishes the reveal. When no balloon is enabled, the timer stops.
 */
package app.game.balloons.popper;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.game.balloons.TargetBalloonsFragment;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;

public class BalloonSpawner {

	/**
	 * Indexes 0 to 4 line up with the fragment's view lists and with the sound cases in the tick
	 * handler.
	 */
	public ArrayList<BalloonState> balloons;
	public SpawnListener listener;
	public CompositeDisposable timer;
	public int selectedIndex;
	/**
	 * Static, so all spawners share it; it is read only when startSpawning builds the interval, so
	 * a change takes effect on the next start.
	 */
	public static int spawnPeriodSeconds = 5;

	/**
	 * Object to notify view with which balloon is selected.
	 */
	public interface SpawnListener {

	}


	public BalloonSpawner(SpawnListener spawnListener) {
		listener = spawnListener;
		// The list always holds five balloons. spawnPeriodSeconds only sets the tick period in seconds.
		balloons = new ArrayList<>(5);
		for (int i = 0; i < 5; i++) {
			balloons.add(new BalloonState(i));
		}
	}

	public void startSpawning() {

		// Disposing the old subscription keeps repeated starts from running two intervals at once.
		if (timer != null && !timer.isDisposed()) {
			timer.dispose();
		}

		timer = new CompositeDisposable();

		// A timer that ticks immediately, then every spawnPeriodSeconds seconds
		timer.add(
				io.reactivex.Observable.interval(0L, spawnPeriodSeconds, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(tick -> {

					selectedIndex = pickRandomBalloon();
					if (listener != null) {

						// The listener must be a TargetBalloonsFragment; in RxJava, an exception
						// thrown in this handler goes to the error consumer and ends the interval.
						TargetBalloonsFragment fragment = (TargetBalloonsFragment) listener;
						int selectedBalloonIndex = selectedIndex;
						if (selectedIndex == -1) {
							// With every balloon disabled, stop this spawner's timer.
							// No sound or animation plays.
							fragment.balloonSpawner.timer.dispose();
						} else {

							int soundResId = R.raw.plink;
							switch (selectedBalloonIndex) {
								case 0: // PinkBalloon
									soundResId = R.raw.pink_02;
									break;
								case 1: // BlueBalloon
									soundResId = R.raw.blue_02;
									break;
								case 2: // GreenBalloon
									soundResId = R.raw.green_02;
									break;
								case 3: // RedBalloon
									soundResId = R.raw.red_02;
									break;
								case 4: // YellowBalloon
									soundResId = R.raw.yellow_02;
									break;
							}
							fragment.soundPlayer.play(soundResId);

							// Every dark view is shown except the picked one, so for pick 2 the
							// views at 0, 1, 3 and 4 are visible.
							for (int i = 0; i < fragment.popDarkBalloonsViews.size(); i++) {
								fragment.popDarkBalloonsViews.get(i).setVisibility(i == selectedBalloonIndex ? View.INVISIBLE : View.VISIBLE);
							}


							LottieAnimationView popBalloonView = fragment.popBalloonsViews.get(selectedBalloonIndex);
							LottieAnimationView twitchBalloonView = fragment.twitchBalloonsViews.get(selectedBalloonIndex);
							LottieAnimationView blinksView = fragment.blinksViews.get(selectedBalloonIndex);

							popBalloonView.setVisibility(View.INVISIBLE);
							twitchBalloonView.setVisibility(View.VISIBLE);

							BalloonAnimationListener animationListener = new BalloonAnimationListener(fragment, popBalloonView, twitchBalloonView, blinksView);
							twitchBalloonView.addAnimatorListener(animationListener);
							twitchBalloonView.playAnimation();
						}

					}


				}, IgnoringErrorConsumer.INSTANCE)
		);
	}


	public final int pickRandomBalloon() {
		Random rand = new Random();
		int index = rand.nextInt(balloons.size());

		// Check that there is at least 1 balloon on
		boolean anyBalloonEnabled = false;
		for (BalloonState balloonState : balloons) {
			if (balloonState.enabled) {
				anyBalloonEnabled = true;
			}
		}

		if (!anyBalloonEnabled) {
			return -1;
		}

		// Each retry draws a new index, and the check above ensures that at least one index can
		// succeed.
		if (!balloons.get(index).enabled) {

			// Try again if this balloon is disabled
			return pickRandomBalloon();
		} else {

			// Select this one
			return index;
		}
	}
}
