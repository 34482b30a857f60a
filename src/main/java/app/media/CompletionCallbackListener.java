/*
 * Turns a MediaPlayer finishing into completion of an Rx emitter. AudioPlaybackManager installs it
 * on the last player of a sequence so the stream ends with the sound.
 */
package app.media;

import android.media.MediaPlayer;

import io.reactivex.ObservableEmitter;

/**
 * On completion, completes the emitter.
 */
public final class CompletionCallbackListener implements MediaPlayer.OnCompletionListener {

    private final ObservableEmitter emitter;

    public CompletionCallbackListener(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.emitter.onComplete();
    }
}
