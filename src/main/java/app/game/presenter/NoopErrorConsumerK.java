package app.game.presenter;

import l.c.u.c;

/**
 * Stateless shared instance. A value that is not a Throwable throws ClassCastException.
 */
public final class NoopErrorConsumerK implements c {
    public static final NoopErrorConsumerK INSTANCE = new NoopErrorConsumerK();

    private NoopErrorConsumerK() {
    }

    @Override
    public final void a(Object value) {
        // Errors are ignored.
        Throwable error = (Throwable) value;
    }
}
