/*
 * Singleton MediaPlayer consumer that does nothing with what it receives; the private constructor
 * keeps INSTANCE the only instance.
 */
package app.media;

import android.media.MediaPlayer;

import io.reactivex.functions.Consumer;

public final class PlayerConsumer implements Consumer<MediaPlayer> {
    public static final PlayerConsumer INSTANCE = new PlayerConsumer();

    private PlayerConsumer() {
    }

    @Override
    public final void accept(final MediaPlayer mediaPlayer) {
    }
}
