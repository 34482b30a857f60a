package app.game.presenter;

import io.reactivex.functions.Consumer;

/**
 * Used by finishGame, so failures of the finish request go unreported.
 */
public final class NoopErrorConsumerN implements Consumer {
    public static final NoopErrorConsumerN INSTANCE = new NoopErrorConsumerN();

    private NoopErrorConsumerN() {
    }

    @Override
    public final void accept(Object value) {
        // Errors are ignored.
        Throwable error = (Throwable) value;
    }
}
