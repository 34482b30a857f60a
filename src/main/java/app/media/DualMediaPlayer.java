/*
 * Plays an intro sound followed by a looping sound. prepare creates both players, queues the
 * secondary behind the primary with setNextMediaPlayer and makes the secondary loop. The playing,
 * primaryActive and secondaryActive flags decide what start resumes after pause. release clears
 * the flags along with both players, so prepare must run again before playback.
 */
package app.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import io.reactivex.ObservableEmitter;

public class DualMediaPlayer {

    public final Context context;

    public MediaPlayer primaryPlayer;
    public MediaPlayer secondaryPlayer;
    /**
     * Applied only when prepare creates the players; later changes do not reach existing players.
     */
    public float volume = 1.0f;
    public boolean playing;
    public boolean primaryActive;
    public boolean secondaryActive;

    public DualMediaPlayer(final Context context) {
        this.context = context;

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void pause() {
        if (primaryPlayer != null && primaryPlayer.isPlaying()) {
            primaryPlayer.pause();
        }

        if (secondaryPlayer != null && secondaryPlayer.isPlaying()) {
            secondaryPlayer.pause();
        }

        playing = false;
    }

    public void release() {
        if (primaryPlayer != null) {
            primaryPlayer.release();
            primaryPlayer = null;
        }

        if (secondaryPlayer != null) {
            secondaryPlayer.release();
            secondaryPlayer = null;
        }

        playing = false;
        primaryActive = false;
        secondaryActive = false;
    }

    public void start() {
        // Does nothing unless both players exist and playback is off. Only players whose active
        // flag is set are started, and prepare sets neither flag.
        if (primaryPlayer != null && secondaryPlayer != null && !playing) {
            playing = true;

            if (primaryActive) {
                primaryPlayer.start();
            }

            if (secondaryActive) {
                secondaryPlayer.start();
            }
        }
    }

    /**
     * MediaPlayer.create returns null on failure; then both players are released, the emitter
     * gets the error, and success is never reported.
     */
    public void prepare(final int primaryResId, final int secondaryResId, final ObservableEmitter emitter) {
        primaryPlayer = MediaPlayer.create(context, primaryResId);
        secondaryPlayer = MediaPlayer.create(context, secondaryResId);

        if (primaryPlayer == null || secondaryPlayer == null) {
            release();
            emitter.onError(new Throwable("One of media player is null"));

            return;
        }

        primaryPlayer.setVolume(volume, volume);
        secondaryPlayer.setVolume(volume, volume);

        primaryPlayer.setNextMediaPlayer(secondaryPlayer);
        // When the intro ends, the queued secondary takes over by itself. The flags record this so
        // a later start resumes only the loop.
        primaryPlayer.setOnCompletionListener(mediaPlayer -> {
            primaryActive = false;
            secondaryActive = true;
        });

        secondaryPlayer.setLooping(true);

        // playing may already be true from an earlier start, in which case the new intro begins
        // immediately.
        if (playing) {
            primaryPlayer.start();
        }

        emitter.onComplete();
    }
}
