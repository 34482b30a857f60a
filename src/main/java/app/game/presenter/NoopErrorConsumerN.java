package app.game.presenter;

import l.c.u.c;

/**
 * Used by finishGame, so failures of the finish request go unreported.
 */
public final class NoopErrorConsumerN implements c {
    public static final NoopErrorConsumerN INSTANCE = new NoopErrorConsumerN();

    private NoopErrorConsumerN() {
    }

    @Override
    public final void a(Object value) {
        // Errors are ignored.
        Throwable error = (Throwable) value;
    }
}
