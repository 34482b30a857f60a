/*
 * startBombTimer sends each explosion response to this shared instance; the cast means a value of
 * another type throws ClassCastException, while null passes.
 */
package app.game.presenter;

import com.pelbelia.plinkit.data.network.response.game.GameHitResponse;

import io.reactivex.functions.Consumer;

public final class GameHitConsumer implements Consumer {
    public static final GameHitConsumer INSTANCE = new GameHitConsumer();

    private GameHitConsumer() {
    }

    @Override
    public final void accept(Object value) {
        // The response is only type-checked, otherwise ignored.
        GameHitResponse response = (GameHitResponse) value;
    }
}
