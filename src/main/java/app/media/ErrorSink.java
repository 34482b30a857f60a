package app.media;

import l.c.u.c;

/**
 * Shared stateless instance; errors passed here are silently dropped.
 */
public final class ErrorSink implements c<Throwable> {
    public static final ErrorSink INSTANCE = new ErrorSink();

    private ErrorSink() {
    }

    @Override
    public final void a(final Throwable throwable) {

    }
}
