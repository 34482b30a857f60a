package app.media;

import android.media.MediaPlayer;

import l.c.u.c;

/**
 * Shared stateless instance; accepting a player does nothing with it.
 */
public final class PlayerConsumer implements c<MediaPlayer> {
    public static final PlayerConsumer INSTANCE = new PlayerConsumer();

    private PlayerConsumer() {
    }

    @Override
    public final void a(final MediaPlayer mediaPlayer) {
    }
}
