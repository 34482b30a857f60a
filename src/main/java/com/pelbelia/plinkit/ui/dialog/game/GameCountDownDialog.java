/*
 * Runs a countdown over a blurred background and tells a GameCountDownListener when it finishes or
 * is cancelled. onCreateView inflates and binds the layout, prepares a SoundPool with the ding
 * sound, and creates the CompositeDisposable that onViewCreated relies on. onViewCreated reads the
 * starting count and subscribes an Rx timer whose main-thread callback updates the number, ding
 * and circle each second. At zero it plays a gong, swaps the number for the shoot text and runs a
 * three-second scale animation, whose end is handled by CountDownFinishListener. onDismiss reports
 * a cancel while the composite is undisposed, and onDestroy disposes it and releases the pool.
 */
package com.pelbelia.plinkit.ui.dialog.game;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.utils.widget.game.countdown.Circle;

import app.di.AppComponentImpl;
import app.dialog.blur.BackgroundBlurDialog;
import app.media.AudioPlaybackManager;
import app.ui.countdown.animation.CircleAngleAnimation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class GameCountDownDialog extends BackgroundBlurDialog {

    public interface GameCountDownListener {

        void onCountDownFinished();

        void onCountDownCancelled();
    }

    @BindView(R.id.outer) public RelativeLayout outer;
    @BindView(R.id.inner) public RelativeLayout inner;
    @BindView(R.id.tv_timer) public AppCompatTextView tvTimer;
    @BindView(R.id.tv_shoot) public AppCompatTextView tvShoot;
    @BindView(R.id.circle) public Circle circle;

    /**
     * Owned by this dialog: created in onCreateView and released in onDestroy. dingSoundId is the
     * id its load call returned.
     */
    public SoundPool soundPool;
    public int dingSoundId;

    public CompositeDisposable disposable;

    /**
     * Starting count in seconds. It stays 0 without arguments, which sends the first tick straight
     * to the finish branch.
     */
    public int countDown;
    public GameCountDownListener listener;
    public AudioPlaybackManager soundPlayer;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Each tick restarts this 1000 ms animation on the circle, matching the one-second
        // interval.
        CircleAngleAnimation circleAngleAnimation = new CircleAngleAnimation(circle, 360);
        circleAngleAnimation.setDuration(1000);

        if (getArguments() != null) {
            countDown = getArguments().getInt("ARG_COUNT_DOWN");
        }

        tvTimer.setText(String.valueOf(countDown));

        // disposable is created in onCreateView, so that must run first. If it is still live it is
        // disposed and replaced, which stops any countdown subscribed earlier.
        if (!disposable.isDisposed()) {
            disposable.dispose();
            disposable = new CompositeDisposable();
        }

        // Emits the remaining seconds once per second, starting one second from now
        disposable.add(Observable.zip(Observable.range(0, countDown + 1),
                        Observable.interval(1L, 1L, TimeUnit.SECONDS),
                        (step, tick) -> countDown - step)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {

                    // Ticks that arrive once the dialog is gone are ignored.
                    if (getDialog() == null) {
                        return;
                    }

                    // Zip pairs range step n with the n-th tick. With countDown 3 the values 3, 2,
                    // 1, 0 arrive at 1 s, 2 s, 3 s and 4 s, then the stream completes. The first
                    // tick shows 3 again while the circle starts.
                    if (value == 0) {

                        // The gong and finish animation run only when a listener is set; without
                        // one the last number stays on screen.
                        if (listener != null) {

                            soundPlayer.play(R.raw.countdown_gong);

                            tvTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 46f);
                            tvTimer.setVisibility(View.INVISIBLE);
                            tvShoot.setVisibility(View.VISIBLE);

                            // The outer ring starts 100 ms late and runs 2900 ms, so all six
                            // scalings end together at 3000 ms.
                            ObjectAnimator outerAnimatorX = ObjectAnimator.ofFloat(outer, "scaleX" , 1.3f);
                            ObjectAnimator outerAnimatorY = ObjectAnimator.ofFloat(outer, "scaleY" , 1.3f);
                            outerAnimatorX.setStartDelay(100);
                            outerAnimatorY.setStartDelay(100);
                            outerAnimatorX.setDuration(2900);
                            outerAnimatorY.setDuration(2900);

                            ObjectAnimator innerAnimatorX = ObjectAnimator.ofFloat(inner, "scaleX" , 1.44f);
                            ObjectAnimator innerAnimatorY = ObjectAnimator.ofFloat(inner, "scaleY" , 1.44f);
                            innerAnimatorX.setDuration(3000);
                            innerAnimatorY.setDuration(3000);

                            ObjectAnimator tvShootAnimatorX = ObjectAnimator.ofFloat(tvShoot, "scaleX" , 1.44f);
                            ObjectAnimator tvShootAnimatorY = ObjectAnimator.ofFloat(tvShoot, "scaleY" , 1.44f);
                            tvShootAnimatorX.setDuration(3000);
                            tvShootAnimatorY.setDuration(3000);

                            AnimatorSet animatorSet = new AnimatorSet();

                            animatorSet
                                    .play(outerAnimatorX).with(outerAnimatorY)
                                    .with(innerAnimatorX).with(innerAnimatorY)
                                    .with(tvShootAnimatorX).with(tvShootAnimatorY);

                            // Inside the lambda, this is still the dialog. What happens when the
                            // set ends is up to CountDownFinishListener.
                            animatorSet.addListener(new app.dialog.game.CountDownFinishListener(this));
                            animatorSet.start();
                        }

                    } else {

                        // A value of 5 still updates the circle and number but plays no ding.
                        if (value != 5) {
                            // Full volume on both channels, priority 1, no loop, normal rate.
                            soundPool.play(dingSoundId, 1, 1, 1, 0, 1f);
                        }

                        circle.startAnimation(circleAngleAnimation);
                        tvTimer.setText(String.valueOf(value));
                    }
                }));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_game_countdown, container, false);
        ButterKnife.bind(this, view);

        // Up to 10 sounds can overlap in this pool.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().build())
                .setMaxStreams(10).build();

        dingSoundId = soundPool.load(requireContext(), R.raw.countdown_ding, 1);

        // Creates a disposable
        disposable = new CompositeDisposable();

        return view;
    }

    @Override
    public void setUpContent() {
        AppComponentImpl appComponent =
                (AppComponentImpl) ((PlinkitApp) requireActivity().getApplication()).appComponent;

        soundEffects = appComponent.audioPlaybackManagerProvider.get();
        soundPlayer = appComponent.audioPlaybackManagerProvider.get();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // The cancel callback depends only on the composite not being disposed. Once onDestroy has
        // disposed it, a dismiss sends nothing.
        if (!disposable.isDisposed()) {
            if (listener != null) {
                listener.onCountDownCancelled();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing stops the timer before the pool is released. This needs onCreateView to have
        // run, since both fields come from there.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        soundPool.release();
    }
}
