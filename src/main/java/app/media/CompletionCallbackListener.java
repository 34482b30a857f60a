package app.media;

import android.media.MediaPlayer;

import l.c.j_2;

/**
 * On completion, calls a() on the callback; it must be an l.c.v.e.d.b.a.
 */
public final class CompletionCallbackListener implements MediaPlayer.OnCompletionListener {

    private final j_2 callback;

    public CompletionCallbackListener(j_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ((l.c.v.e.d.b.a) this.callback).a();
    }
}
