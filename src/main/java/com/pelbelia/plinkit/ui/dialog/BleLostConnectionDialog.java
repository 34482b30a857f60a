/*
 * Shows a lost-connection dialog with a countdown in seconds. onCreateView inflates and binds the
 * layout and creates timerSubscription, and setUpContent fetches the sound player from the app
 * component. onViewCreated plays the error sound, reads the start value from ARG_COUNT_DOWN, and
 * starts a timer that shows each remaining second. Reaching zero, or cancelling the dialog, calls
 * listener.onTimeout(), and onDestroyView disposes the timer.
 */
package com.pelbelia.plinkit.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.di.AppComponentImpl;
import app.dialog.blur.BackgroundBlurDialog;

import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BleLostConnectionDialog extends BackgroundBlurDialog {

    /**
     * Start value of the countdown. It stays 0 when no arguments are set, so the timer emits only
     * 0 and times out after about one second.
     */
    public int countDownSeconds;

    public CompositeDisposable timerSubscription;

    @BindView(R.id.tv_count_down_timer)
    public AppCompatTextView tvTimer;

    public LostConnectionListener listener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so that no tick reaches tvTimer or the listener after the view is gone.
        if (!timerSubscription.isDisposed())
            timerSubscription.dispose();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_no_ble_connection, container, false);
        ButterKnife.bind(this, view);
        timerSubscription = new CompositeDisposable();
        return view;
    }

    @Override
    public void setUpContent() {
        soundEffects = ((AppComponentImpl) ((PlinkitApp) getActivity().getApplication())
                .appComponent)
                .audioPlaybackManagerProvider
                .get();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling is reported as a timeout, so the listener gets the same call whether the user
        // cancels or the count runs out.
        if (listener != null) {
            listener.onTimeout();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        soundEffects.play(R.raw.error);
        final Bundle args = getArguments();
        if (args != null) {
            countDownSeconds = args.getInt("ARG_COUNT_DOWN");
            tvTimer.setText(String.valueOf(countDownSeconds));
        }
        // A timer left from an earlier call is disposed and a new container takes its place before
        // the new timer is added.
        if (!timerSubscription.isDisposed()) {
            timerSubscription.dispose();
            timerSubscription = new CompositeDisposable();
        }
        // Counts down from countDownSeconds to 0, one step per second
        timerSubscription.add(Observable
                .zip(
                        Observable.range(0, countDownSeconds + 1),
                        Observable.interval(1L, 1L, TimeUnit.SECONDS),
                        (step, tick) -> countDownSeconds - step
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(secondsLeft -> secondsLeft == 0)
                .subscribe(secondsLeft -> {
                    // The binding's unbind nulls tvTimer, so the text is only set while the view
                    // is bound.
                    if (tvTimer != null)
                        tvTimer.setText(String.valueOf(secondsLeft));
                    // Example with countDownSeconds 3: the values 3, 2, 1 and 0 arrive about 1, 2,
                    // 3 and 4 seconds in. Only 0 calls onTimeout, and takeUntil then ends the
                    // stream.
                    if (secondsLeft == 0) {
                        if (listener != null) {
                            listener.onTimeout();
                        }
                    }
                })
        );
    }

    /**
     * Implemented by the owner and stored in listener. onTimeout can be called both on cancel and
     * when the count reaches 0.
     */
    public interface LostConnectionListener {
        void onTimeout();
    }
}
