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

public class TutorialFragment2 extends BaseFragment {

    @BindView(R.id.player_view) public PlayerView playerView;
    @BindView(R.id.titles) public LinearLayout titles;

    public SimpleExoPlayer player;

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_tutorial_2;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Starts the second tutorial page's loop video, the tutorial_2 raw resource, with the same
        // player assembly as the first page. All its parts are default components except the
        // bandwidth meter, which is shared.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(hostContext);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(hostContext);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        // getSingletonInstance returns one meter for the whole app, so every tutorial page's
        // player feeds the same bandwidth estimate.
        DefaultBandwidthMeter defaultBandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(hostContext);
        // The player uses the calling thread's looper for its callbacks. It falls back to the main
        // looper only when the thread has none.
        Looper looper = Looper.myLooper();
        if(looper == null){
            looper = Looper.getMainLooper();
        }
        player = new SimpleExoPlayer.Builder(hostContext, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(defaultBandwidthMeter).setLooper(looper).build();
        Uri defaultVideo = RawResourceDataSource.buildRawResourceUri(R.raw.tutorial_2);
        // The package name becomes the data source's user agent string. The raw resource URI is
        // read through the same factory.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(hostContext, hostContext.getPackageName())).createMediaSource(defaultVideo);
        // prepare starts loading the source. With playWhenReady set afterwards, playback begins as
        // soon as enough is buffered.
        player.prepare(mediaSource);
        // Looping means STATE_ENDED never arrives, so this page never signals completion the way
        // TutorialFragment3 does.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);
        // Until this call the PlayerView has no player to render.
        playerView.setPlayer(player);

        // A 2000 ms pause, then a 1000 ms fade of the titles from 0 to 1 alpha, finishing about
        // 3000 ms after start.
        ObjectAnimator animator = ObjectAnimator.ofFloat(titles, "alpha", 0f, 1f);
        animator.setStartDelay(2000L);
        animator.setDuration(1000L);
        animator.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // player is null if onDestroyView runs before view setup has created it.
        if(player != null) {
            player.release();
        }
    }
}
