package app.game.presenter;

import com.pelbelia.plinkit.data.network.response.game.GameHitResponse;

import l.c.u.c;

/**
 * Takes the explosion request's result in startBombTimer. Any other type fails the cast.
 */
public final class GameHitConsumer implements c {
    public static final GameHitConsumer INSTANCE = new GameHitConsumer();

    private GameHitConsumer() {
    }

    @Override
    public final void a(Object value) {
        // The response is only type-checked, otherwise ignored.
        GameHitResponse response = (GameHitResponse) value;
    }
}
