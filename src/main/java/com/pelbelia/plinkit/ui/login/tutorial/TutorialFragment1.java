/*
 * Shows the first tutorial page: the tutorial_1 raw video on a loop, with its titles faded in
 * after a delay. onViewCreated builds a SimpleExoPlayer from default renderers, track selection
 * and load control plus the shared bandwidth meter. It prepares the player with a progressive
 * source for the raw resource and attaches it to the PlayerView. Playback starts once ready and
 * repeats without end. onDestroyView releases the player, so each new view builds its own.
 */
package com.pelbelia.plinkit.ui.login.tutorial;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class TutorialFragment1 extends BaseFragment {

    @BindView(R.id.player_view) public PlayerView playerView;
    @BindView(R.id.titles) public LinearLayout titles;

    /**
     * Owned from onViewCreated until onDestroyView releases it.
     */
    public SimpleExoPlayer player;

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_tutorial_1;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(hostContext);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(hostContext);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultBandwidthMeter defaultBandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(hostContext);
        // The player is tied to the calling thread's looper, so its callbacks arrive there. On the
        // main thread myLooper is the main looper, and the fallback covers a thread that has none.
        Looper looper = Looper.myLooper();
        if(looper == null){
            looper = Looper.getMainLooper();
        }
        player = new SimpleExoPlayer.Builder(hostContext, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(defaultBandwidthMeter).setLooper(looper).build();
        Uri defaultVideo = RawResourceDataSource.buildRawResourceUri(R.raw.tutorial_1);
        // DefaultDataSourceFactory can read the raw resource URI. The package name is passed as
        // its user agent string.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(hostContext, hostContext.getPackageName())).createMediaSource(defaultVideo);
        player.prepare(mediaSource);
        // REPEAT_MODE_ALL loops the single video, so this page never reaches STATE_ENDED.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);
        playerView.setPlayer(player);

        // The titles wait 2000 ms, then fade from 0 to full alpha over 1000 ms, so they are fully
        // shown about 3000 ms after start.
        ObjectAnimator animator = ObjectAnimator.ofFloat(titles, "alpha", 0f, 1f);
        animator.setStartDelay(2000L);
        animator.setDuration(1000L);
        animator.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stays null when the view is destroyed before onViewCreated has built a player.
        if(player != null) {
            player.release();
        }
    }
}
