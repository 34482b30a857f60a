/*
 * A shared stateless instance; casting the value to Throwable makes anything else throw
 * ClassCastException, so only errors pass silently.
 */
package app.game.presenter;

import io.reactivex.functions.Consumer;

public final class GameStartErrorConsumer implements Consumer {
    public static final GameStartErrorConsumer INSTANCE = new GameStartErrorConsumer();

    private GameStartErrorConsumer() {
    }

    @Override
    public final void accept(Object value) {
        // Errors are ignored.
        Throwable error = (Throwable) value;
    }
}
