/*
 * Shows a broken-target dialog that plays the error sound and loops a bundled video. onViewCreated
 * builds an ExoPlayer from default factories and prepares it with a progressive source that reads
 * the raw resource attach_target. It sets the player to repeat and autoplay and attaches it to
 * playerView, and onDestroyView releases it. Cancelling the dialog calls listener.onDismissed(),
 * and the binding's click on the root view does the same before dismissing.
 */
package com.pelbelia.plinkit.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.R;

import app.di.AppComponentImpl;
import app.dialog.blur.BackgroundBlurDialog;

public class BrokenTargetDialog extends BackgroundBlurDialog {

    @BindView(R.id.player_view)
    public PlayerView playerView;
    public BrokenTargetListener listener;
    /**
     * Created anew in every onViewCreated and released in onDestroyView; null until the view is
     * first created.
     */
    public SimpleExoPlayer player;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_broken_target, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUpContent() {
        // soundEffects must be set here before onViewCreated plays from it. The application must
        // be a PlinkitApp whose appComponent is an AppComponentImpl, or the casts throw.
        soundEffects = ((AppComponentImpl) ((PlinkitApp) getActivity().getApplication())
                .appComponent)
                .audioPlaybackManagerProvider
                .get();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A null listener leaves cancellation with no callback.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        soundEffects.play(R.raw.error);
        final Context context = getContext();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        // getSingletonInstance returns one bandwidth meter shared across the process.
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);
        // The player is bound to the calling thread's looper, or to the main looper if that thread
        // has none. Later player calls must come from that looper's thread.
        player = new SimpleExoPlayer.Builder(
                context,
                renderersFactory,
                trackSelector,
                new DefaultMediaSourceFactory(context),
                loadControl,
                bandwidthMeter,
                new AnalyticsCollector(Clock.DEFAULT))
                .setLooper(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper())
                .build();
        // The URI points at a raw resource in the app package. The data source built below can
        // read raw resources.
        Uri rawUri = RawResourceDataSource.buildRawResourceUri(R.raw.attach_target);
        // The package name is passed to the factory as its user agent string.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(),
                getActivity().getPackageName());

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource
                .Factory(dataSourceFactory)
                .createMediaSource(rawUri);

        // prepare loads the source. With repeat-all and playWhenReady, the clip starts as soon as
        // it is ready and restarts each time it ends.
        player.prepare(mediaSource);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);
        playerView.setPlayer(player);
    }

    /**
     * Implemented by the owner. onDismissed is called both on cancel and on a click on the root
     * view.
     */
    public interface BrokenTargetListener {
        void onDismissed();
    }
}
