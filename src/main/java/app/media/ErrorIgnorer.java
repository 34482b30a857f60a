package app.media;

import l.c.u.c;

/**
 * Shared stateless instance; accepting a throwable does nothing.
 */
public final class ErrorIgnorer implements c<Throwable> {
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

    private ErrorIgnorer() {
    }

    @Override
    public final void a(final Throwable throwable) {
    }
}
