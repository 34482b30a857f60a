/*
 * Completes one balloon's turn after the spawner plays its twitch. When the twitch animation ends,
 * the listener detaches itself, shows the pop view in place of the twitch view and starts the
 * blink animation. The spawner builds one listener per pick and adds it to the twitch view before
 * playing.
 */
package app.game.balloons.popper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelia.plinkit.ui.game.balloons.TargetBalloonsFragment;

public class BalloonAnimationListener extends AnimatorListenerAdapter {

	public final LottieAnimationView twitchView;
	public final LottieAnimationView popView;
	public final LottieAnimationView blinksView;

	public BalloonAnimationListener(TargetBalloonsFragment fragment, LottieAnimationView popBalloonView, LottieAnimationView twitchBalloonView, LottieAnimationView blinksView) {
		this.popView = popBalloonView;
		this.twitchView = twitchBalloonView;
		this.blinksView = blinksView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// Runs once; the spawner adds a new listener with each twitch.
		twitchView.removeAnimatorListener(this);
		popView.setVisibility(View.VISIBLE);
		twitchView.setVisibility(View.INVISIBLE);
		blinksView.playAnimation();

	}
}
