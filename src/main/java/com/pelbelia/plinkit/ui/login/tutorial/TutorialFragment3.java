package com.pelbelia.plinkit.ui.login.tutorial;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

import butterknife.BindView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Last tutorial page. Unlike the first two pages, it builds its player in onResume and tells the
 * parent tutorial when the video ends.
 */
public class TutorialFragment3 extends BaseFragment {

    @BindView(R.id.player_view) public PlayerView playerView;
    @BindView(R.id.titles) public LinearLayout titles;

    /**
     * This is cast to TutorialFragment when playback ends, so any other implementation throws
     * ClassCastException.
     */
    public TutorialStepListener listener;
    public SimpleExoPlayer player;
    /**
     * Set once the video has ended. After that, onPause and onResume no longer touch the player,
     * and onResume reports completion instead.
     */
    public boolean ended;

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_tutorial_3;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(player != null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before the end, leaving the page detaches playerListener and resets the titles to
        // transparent so they fade in again on return.
        if(!ended) {
            player.removeListener(playerListener);
            titles.setAlpha(0f);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!ended){
            // A new player is built on every onResume call until the video has ended.
            // The player of an earlier visit is released first.
            if(player != null) {
                player.release();
            }
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(hostContext);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(hostContext);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            DefaultBandwidthMeter defaultBandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(hostContext);
            Looper looper = Looper.myLooper();
            if(looper == null){
                looper = Looper.getMainLooper();
            }
            player = new SimpleExoPlayer.Builder(hostContext, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(defaultBandwidthMeter).setLooper(looper).build();
            Uri defaultVideo = RawResourceDataSource.buildRawResourceUri(R.raw.tutorial_3);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(hostContext, hostContext.getPackageName())).createMediaSource(defaultVideo);
            player.prepare(mediaSource);
            playerView.setPlayer(player);

            // playerListener is attached on each build. onPause passes the same instance to
            // player.removeListener.
            player.addListener(playerListener);
            player.setPlayWhenReady(true);

            // The titles fade in from 2 s to 3 s after the player is built.
            ObjectAnimator animator = ObjectAnimator.ofFloat(titles, "alpha", 0f, 1f);
            animator.setStartDelay(2000L);
            animator.setDuration(1000L);
            animator.start();
        } else {
            // Returning to the page after the end notifies the parent again instead of replaying,
            // so onPlaybackFinished can run more than once.
            if(listener != null) {
                ((TutorialFragment)listener).onPlaybackFinished();
            }
        }
    }

    /**
     * Only the playWhenReady/state callback has app logic. Every other callback keeps the
     * Player.EventListener default.
     */
    public Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int state) {
            // playback ended
            if(state == Player.STATE_ENDED) {
                // ended is set only when a listener is present. Without one, the video end is
                // ignored and the next onResume rebuilds the player.
                if(listener != null){
                    ended = true;
                    ((TutorialFragment)listener).onPlaybackFinished();
                }
            }
        }
    };

    /**
     * Has no methods. TutorialFragment implements it, and the casts in this class rely on that.
     */
    public interface TutorialStepListener {
    }
}
