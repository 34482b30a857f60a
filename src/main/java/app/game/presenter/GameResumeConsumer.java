/*
 * A shared stateless instance behind a private constructor; casting means a value that is not a
 * GameResumeResponse throws ClassCastException, while null passes.
 */
package app.game.presenter;

import com.pelbelia.plinkit.data.network.response.game.GameResumeResponse;

import io.reactivex.functions.Consumer;

public final class GameResumeConsumer implements Consumer {
    public static final GameResumeConsumer INSTANCE = new GameResumeConsumer();

    private GameResumeConsumer() {
    }

    @Override
    public final void accept(Object value) {
        // The response is only type-checked, otherwise ignored.
        GameResumeResponse response = (GameResumeResponse) value;
    }
}
