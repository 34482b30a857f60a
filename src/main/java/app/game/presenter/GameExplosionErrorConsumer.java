/*
 * startBombTimer passes this shared instance as the error handler of the explosion request; the
 * private constructor keeps INSTANCE the only object.
 */
package app.game.presenter;

import io.reactivex.functions.Consumer;

public final class GameExplosionErrorConsumer implements Consumer {
    public static final GameExplosionErrorConsumer INSTANCE = new GameExplosionErrorConsumer();

    private GameExplosionErrorConsumer() {
    }

    @Override
    public final void accept(Object value) {
        // Errors are ignored.
        Throwable error = (Throwable) value;
    }
}
