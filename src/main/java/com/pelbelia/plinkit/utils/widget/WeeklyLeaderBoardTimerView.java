/*
 * Countdown view showing the days, hours, minutes and seconds left until a target date, redrawn by
 * a ticker. setDate draws once and swaps any running ticker for a fresh interval. Detaching
 * disposes the ticker, and attaching again restarts it from the stored date. When a tick finds the
 * date reached and a finish listener is set, ticking stops and the listener is cast to
 * WeeklyLeaderFragment. That fragment's presenter then reloads the weekly leaderboard, and the
 * fragment's own finish listener is told.
 */
package com.pelbelia.plinkit.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.response.LeaderBoardResponse;
import com.pelbelia.plinkit.ui.home.leaderboard.weekly.WeeklyLeaderFragment;

import app.ui.leaderboard.pager.weekly.WeeklyLeaderPresenter;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class WeeklyLeaderBoardTimerView extends FrameLayout {

    // Views
    @BindView(R.id.tv_expire_timer) public AppCompatTextView tvTime;

    // Disposable
    public CompositeDisposable countdownDisposable;
    public Unbinder unbinder;

    // Timer
    public Date targetDate;

    // Finish Listener
    public FinishListener finishListener;

    public WeeklyLeaderBoardTimerView(Context context) {
        super(context);
        init();
    }

    public WeeklyLeaderBoardTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeeklyLeaderBoardTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WeeklyLeaderBoardTimerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        inflate(getContext(), R.layout.view_count_down_timer, this);
        countdownDisposable = new CompositeDisposable();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        // Nulling the unbinder lets onAttachedToWindow bind again and keeps a second detach from
        // calling unbind twice, which throws.
        unbinder = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again after a detach binds its views again, and its countdown runs on.
        if (unbinder == null) unbinder = ButterKnife.bind(this, this);
        if (targetDate != null) setDate(targetDate);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binds a view inflated from XML; a view built in code gets its bindings in
        // onAttachedToWindow instead, where unbinder is still null.
        unbinder = ButterKnife.bind(this, this);
    }

    /**
     * Needs bound views, since the first refreshTimer call writes tvTime. Passing false there
     * keeps an already passed date from firing the reload before any tick.
     */
    public void setDate(Date targetDate) {
        this.targetDate = targetDate;
        refreshTimer(false);
        if (!countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // after a refresh, countdownDisposable is disposed.
        // we need to recreate
        countdownDisposable = new CompositeDisposable();

        long currentTime = Calendar.getInstance().getTime().getTime();
        // The tick period is chosen once from this difference: 1 second while the date lies ahead,
        // 5 seconds when it has already passed. Emissions move to the main thread because
        // refreshTimer writes tvTime.
        long timeDiff = targetDate.getTime() - currentTime;
        countdownDisposable.add(Observable
                .interval((timeDiff <= 0) ? 5 : 1, (timeDiff <= 0) ? 5 : 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    refreshTimer(true);
                }));
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public final void refreshTimer(boolean fromTick) {

        // Available Date
        long currentTime = Calendar.getInstance().getTime().getTime();
        long diff = targetDate.getTime() - currentTime;

        // Get days diff
        long timeDiff;
        // Integer division splits the millisecond difference: 90061000 ms gives 1 day, 1 hour, 1
        // minute and 1 second. Negative differences truncate toward zero, so -1500 ms yields
        // seconds -1 and zeros above it.
        long days = diff / (24 * 60 * 60 * 1000);

        // Get hours diff
        timeDiff = diff % (24 * 60 * 60 * 1000);
        long hours = timeDiff / (60 * 60 * 1000);

        // Get minutes diff
        timeDiff = timeDiff % (60 * 60 * 1000);
        long minutes = (timeDiff / (60 * 1000));

        // Get seconds diff
        timeDiff = timeDiff % (60 * 1000);
        long seconds = (timeDiff / 1000);

        // Check Finish
        if (diff <= 0 && finishListener != null && fromTick) {
            // Stop Refresh
            countdownDisposable.dispose();
            // Reload the leaderboard and notify the fragment's listener
            WeeklyLeaderFragment fragment = (WeeklyLeaderFragment) finishListener;
            // The finish path runs only from ticks with a listener set. After the dispose above,
            // the holder stays disposed until setDate makes a new one. The reload subscription is
            // added to the presenter rather than to countdownDisposable, so it follows the
            // presenter's disposables.
            WeeklyLeaderPresenter<?> presenter = fragment.presenter;
            presenter.addDisposable(presenter.weeklyLeaderBoard.subscribe(
                    (LeaderBoardResponse response) -> presenter.onLeaderBoardLoaded(response),
                    (Throwable throwable) -> presenter.onLoadError(throwable)));
            // This is the fragment's own FinishListener field, a different type from the one
            // stored in this view, and it may be null.
            WeeklyLeaderFragment.FinishListener timerFinishListener = fragment.finishListener;
            if (timerFinishListener != null) {
                timerFinishListener.onFinish();
            }
        }

        // Correct negative values
        if (days < 0) days = 0;
        if (hours < 0) hours = 0;
        if (minutes < 0) minutes = 0;
        if (seconds < 0) seconds = 0;

        // Refresh Text
        String text;
        // All four being zero covers a passed date and also the last sub-second before it, e.g.
        // 400 ms left, and shows the refreshing string. Otherwise the format receives days, hours,
        // minutes and seconds in that order.
        if (days == 0 && hours == 0 && minutes == 0 && seconds == 0) {
            text = getContext().getString(R.string.home_tab_leader_board_weekly_timer_refreshing);
        } else {
            text = String.format(getContext().getString(R.string.home_tab_leader_board_weekly_timer), days, hours, minutes, seconds);
        }

        tvTime.setText(text);
    }

    /**
     * Has no methods; a listener given to setFinishListener must also be a WeeklyLeaderFragment,
     * because refreshTimer casts it.
     */
    public interface FinishListener {
    }
}
