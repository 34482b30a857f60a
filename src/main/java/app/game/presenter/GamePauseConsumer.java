/*
 * A shared stateless instance behind a private constructor; casting means a value that is not a
 * GamePauseResponse throws ClassCastException, while null passes.
 */
package app.game.presenter;

import com.pelbelia.plinkit.data.network.response.game.GamePauseResponse;

import io.reactivex.functions.Consumer;

public final class GamePauseConsumer implements Consumer {
    public static final GamePauseConsumer INSTANCE = new GamePauseConsumer();

    private GamePauseConsumer() {
    }

    @Override
    public final void accept(Object value) {
        // The response is only type-checked, otherwise ignored.
        GamePauseResponse response = (GamePauseResponse) value;
    }
}
