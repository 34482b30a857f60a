/*
 * finishGame passes this shared instance as the error handler of the finish request, so a failed
 * finish shows nothing.
 */
package app.game.presenter;

import io.reactivex.functions.Consumer;

public final class GameFinishErrorConsumer implements Consumer {
    public static final GameFinishErrorConsumer INSTANCE = new GameFinishErrorConsumer();

    private GameFinishErrorConsumer() {
    }

    @Override
    public final void accept(Object value) {
        // Errors are ignored.
        Throwable error = (Throwable) value;
    }
}
