/*
 * Singleton error consumer that discards every Throwable, giving RxJava subscribers an onError
 * handler that does nothing.
 */
package app.media;

import io.reactivex.functions.Consumer;

public final class ErrorIgnorer implements Consumer<Throwable> {
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

    private ErrorIgnorer() {
    }

    @Override
    public final void accept(final Throwable throwable) {
    }
}
