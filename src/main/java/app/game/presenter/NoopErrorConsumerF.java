package app.game.presenter;

import l.c.u.c;

/**
 * Serves as the error handler for the explosion request. Non-Throwable values fail the cast.
 */
public final class NoopErrorConsumerF implements c {
    public static final NoopErrorConsumerF INSTANCE = new NoopErrorConsumerF();

    private NoopErrorConsumerF() {
    }

    @Override
    public final void a(Object value) {
        // Errors are ignored.
        Throwable error = (Throwable) value;
    }
}
