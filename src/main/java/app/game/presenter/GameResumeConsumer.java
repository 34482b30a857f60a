package app.game.presenter;

import com.pelbelia.plinkit.data.network.response.game.GameResumeResponse;

import l.c.u.c;

/**
 * Single shared instance. A value of any other type fails the cast with ClassCastException.
 */
public final class GameResumeConsumer implements c {
    public static final GameResumeConsumer INSTANCE = new GameResumeConsumer();

    private GameResumeConsumer() {
    }

    @Override
    public final void a(Object value) {
        // The response is only type-checked, otherwise ignored.
        GameResumeResponse response = (GameResumeResponse) value;
    }
}
