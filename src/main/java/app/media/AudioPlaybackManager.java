package app.media;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import l.c.i_2;
import l.c.k_2;
import l.c.u.c;
import l.c.v.e.d.e;

public class AudioPlaybackManager {

    public l.c.s.b subscriptions = new l.c.s.b();
    public final Context context;

    public AudioPlaybackManager(Context context) {
        this.context = context;
    }

    /**
     * Null entries are skipped.
     */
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
        // An empty list yields null, not a handle; callers must check.
        if (soundResources.isEmpty()) return null;

        if (subscriptions == null) {
            subscriptions = new l.c.s.b();
        }

        PlaybackHandle handle = new PlaybackHandle();
        // The state is PLAYING before any sound starts.
        handle.state = PlaybackState.PLAYING;

        l.c.s.b disposables = subscriptions;
        // Shared by the emitter and every cleanup lambda, so cleanup releases whatever was created
        // so far.
        final List players = new ArrayList();

        i_2 playerObservable = i_2.a((k_2<Object>) (emitter) -> {
            MediaPlayer previousPlayer = null;

            for (Integer resId : soundResources) {
                MediaPlayer mediaPlayer = MediaPlayer.create(context, resId);

                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(1.0F, 1.0F);
                    // Releases each finished player; the last one's listener is replaced below.
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);

                    if (previousPlayer != null) {
                        // Chaining lets each sound start as the previous one ends, without another
                        // start() call.
                        previousPlayer.setNextMediaPlayer(mediaPlayer);
                    }

                    players.add(mediaPlayer);
                    previousPlayer = mediaPlayer;
                } else {
                    ((l.c.v.e.d.b.a) emitter).a();
                }
            }

            Object firstPlayer = players.get(0);
            l.c.v.e.d.b.a<Object> createEmitter = (l.c.v.e.d.b.a) emitter;

            // Only the first player is emitted; the subscriber starts it and the chain starts the
            // rest.
            createEmitter.a(firstPlayer);

            MediaPlayer lastPlayer = (MediaPlayer) players.get(players.size() - 1);

            lastPlayer.setOnCompletionListener(new CompletionCallbackListener(createEmitter));
        });

        c errorConsumer = (c<Throwable>) (error) -> releaseAll(players);
        c<Object> emptyConsumer = l.c.v.b.a.c;
        l.c.u.a emptyAction = l.c.v.b.a.b_3;

        i_2 errorHandled = playerObservable.a(emptyConsumer, errorConsumer, emptyAction, emptyAction);

        l.c.u.a onDispose = () -> {
            releaseAll(players);
        };
        c onSubscribe = l.c.v.b.a.c;

        l.c.v.b.b.a(onSubscribe, "onSubscribe is null");
        l.c.v.b.b.a(onDispose, "onDispose is null");

        i_2 lifecycleHandled = new e<>(errorHandled, onSubscribe, onDispose);

        l.c.u.a doFinally = () -> {
            releaseAll(players);
        };
        c<Object> passThrough = l.c.v.b.a.c;

        i_2 delayed = lifecycleHandled.a(passThrough, passThrough, doFinally, l.c.v.b.a.b_3).a((long) delayInMillis, TimeUnit.MILLISECONDS).b(l.c.x.a.c);

        l.c.u.a onComplete = () -> {
            if (handle.completionCallback != null) {
                handle.completionCallback.onComplete();
            }

            // The callback runs first, so it still sees PLAYING.
            handle.state = PlaybackState.COMPLETED;
        };
        c completeConsumer = l.c.v.b.a.c;

        // Kept in subscriptions so it can be disposed with the others; errors go to ErrorSink and
        // are dropped.
        disposables.c(delayed.a(completeConsumer, completeConsumer, onComplete, l.c.v.b.a.b_3).a((c<MediaPlayer>) MediaPlayer::start, ErrorSink.INSTANCE));

        return handle;
    }

    public static class PlaybackHandle {
        public PlaybackState state;
        public PlaybackCallback completionCallback;
    }

    public enum PlaybackState {
        PLAYING,
        COMPLETED;
    }
}
