/*
 * Plays one or more raw sound resources back to back after an optional delay. playSequence builds
 * an Observable that, on an io thread, creates one MediaPlayer per resource, chains each to the
 * next with setNextMediaPlayer and emits only the first, which the subscriber starts. When the
 * last player finishes, the stream completes: every player is released, then the returned
 * PlaybackHandle runs its callback and turns COMPLETED. Each subscription is added to the
 * subscriptions composite, and disposing it releases that sequence's players.
 */
package app.media;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AudioPlaybackManager {

    public CompositeDisposable subscriptions = new CompositeDisposable();
    public final Context context;

    public AudioPlaybackManager(Context context) {
        this.context = context;
    }

    public final void releaseAll(List<MediaPlayer> players) {
        for (MediaPlayer player : players) {
            if (player != null) {
                player.release();
            }
        }
    }

    public PlaybackHandle playDelayed(int soundRes, int delayInMillis) {
        return playSequence(Collections.singletonList(soundRes), delayInMillis);
    }

    public PlaybackHandle play(int soundRes) {
        return playSequence(Collections.singletonList(soundRes), 0);
    }

    public PlaybackHandle playSequence(List<Integer> soundResources, int delayInMillis) {
        // An empty list returns null rather than a handle, so callers must check before setting a
        // callback.
        if (soundResources.isEmpty()) return null;

        // subscriptions is public and may have been set to null, so a fresh composite is made to
        // keep the new sequence tracked.
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }

        PlaybackHandle handle = new PlaybackHandle();
        handle.state = PlaybackState.PLAYING;

        CompositeDisposable disposables = subscriptions;
        final List players = new ArrayList();

        Observable playerObservable = Observable.create((ObservableOnSubscribe<Object>) (emitter) -> {
            MediaPlayer previousPlayer = null;

            for (Integer resId : soundResources) {
                MediaPlayer mediaPlayer = MediaPlayer.create(context, resId);

                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(1.0F, 1.0F);
                    // Each player releases itself when it finishes. The last one's listener is
                    // replaced below, so its end completes the stream instead.
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);

                    if (previousPlayer != null) {
                        previousPlayer.setNextMediaPlayer(mediaPlayer);
                    }

                    players.add(mediaPlayer);
                    previousPlayer = mediaPlayer;
                } else {
                    // A sound that fails to load ends the sequence; nothing of it plays.
                    emitter.onComplete();
                    return;
                }
            }

            Object firstPlayer = players.get(0);

            emitter.onNext(firstPlayer);

            MediaPlayer lastPlayer = (MediaPlayer) players.get(players.size() - 1);

            lastPlayer.setOnCompletionListener(new CompletionCallbackListener(emitter));
        });

        Consumer errorConsumer = (Consumer<Throwable>) (error) -> releaseAll(players);

        Observable errorHandled = playerObservable.doOnError(errorConsumer);

        Action onDispose = () -> {
            releaseAll(players);
        };

        Observable lifecycleHandled = errorHandled.doOnDispose(onDispose);

        Action releaseOnComplete = () -> {
            releaseAll(players);
        };

        // delay shifts both the emission of the first player and the completion by delayInMillis.
        // releaseOnComplete sits before the delay, so players are freed as soon as the last sound
        // ends. For three sounds and 500 ms, the first starts about 500 ms after the players are
        // created, and the handle completes about 500 ms after the third sound ends.
        Observable delayed = lifecycleHandled.doOnComplete(releaseOnComplete).delay(delayInMillis, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io());

        Action onComplete = () -> {
            if (handle.completionCallback != null) {
                handle.completionCallback.onComplete();
            }

            handle.state = PlaybackState.COMPLETED;
        };

        // Errors release the players through doOnError and are then dropped by ErrorSink, so the
        // handle stays PLAYING and its callback does not run.
        disposables.add(delayed.doOnComplete(onComplete).subscribe((Consumer<MediaPlayer>) MediaPlayer::start, ErrorSink.INSTANCE));

        return handle;
    }

    public static class PlaybackHandle {
        public PlaybackState state;
        /**
         * Read only when the sequence completes, so it can be set after playSequence returns.
         */
        public PlaybackCallback completionCallback;
    }

    public enum PlaybackState {
        PLAYING,
        COMPLETED;
    }
}
