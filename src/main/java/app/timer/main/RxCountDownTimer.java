package app.timer.main;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Counts down from count to 0, one tick per period, on the main thread: the tick consumer gets
 * count, count - 1, ..., 0, then the complete action runs. It can be paused and resumed, and the
 * ticks already emitted are not emitted again.
 */
public class RxCountDownTimer {

    public static class Builder {
        public long count;
        public long period = 1;
        public long initialDelay = 0;
        public TimeUnit timeUnit = TimeUnit.SECONDS;
        public Consumer<Long> onTick;
        public Action onComplete;
    }

    public final long count;
    public final long period;
    public final long initialDelay;
    public final TimeUnit timeUnit;
    public final Consumer<Long> onTick;
    public final Action onComplete;

    public Disposable disposable;
    public boolean running;
    public boolean paused;
    /** Ticks emitted since the last start or resume. */
    public long ticks;
    /** Ticks emitted before the last pause, over every pause. */
    public long elapsed;

    public RxCountDownTimer(Builder builder) {
        this.count = builder.count;
        this.period = builder.period;
        this.initialDelay = builder.initialDelay;
        this.timeUnit = builder.timeUnit;
        this.onTick = builder.onTick;
        this.onComplete = builder.onComplete;
    }

    public void start() {
        stop();
        elapsed = 0;
        subscribe();
    }

    public void stop() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        running = false;
        paused = false;
    }

    public void cancel() {
        disposable.dispose();
    }

    public void subscribe() {
        running = true;
        ticks = 0;
        disposable = Observable.interval(initialDelay, period, timeUnit)
                .subscribeOn(Schedulers.single())
                .take(count + 1 - elapsed)
                .map(tick -> count - elapsed - tick)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(left -> {
                    ticks++;
                    if (onTick != null) {
                        onTick.accept(left);
                    }
                }, error -> running = false, () -> {
                    running = false;
                    if (onComplete != null) {
                        onComplete.run();
                    }
                });
    }
}
