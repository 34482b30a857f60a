package app.media;

import android.media.MediaPlayer;

import io.reactivex.ObservableEmitter;

/**
 * On completion, completes the emitter.
 */
public final class CompletionCallbackListener implements MediaPlayer.OnCompletionListener {

    private final ObservableEmitter callback;

    public CompletionCallbackListener(ObservableEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.callback.onComplete();
    }
}
