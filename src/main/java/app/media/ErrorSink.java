/*
 * Singleton error consumer that drops every Throwable; AudioPlaybackManager passes it as onError
 * so failed playback is ignored.
 */
package app.media;

import io.reactivex.functions.Consumer;

public final class ErrorSink implements Consumer<Throwable> {
    public static final ErrorSink INSTANCE = new ErrorSink();

    private ErrorSink() {
    }

    @Override
    public final void accept(final Throwable throwable) {

    }
}
