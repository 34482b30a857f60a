/*
 * Guides the user through attaching a target: an instruction video loops while the kit is asked
 * about its target. A KitTargetChangeEvent marks a target as selected and requests a fresh status.
 * The resulting KitStatusEvent, which is ignored until that first selection, switches between the
 * not-connected and connected panels according to the reported target id. The Next button opens
 * the game only while a target is attached. The video player is built in onCreate and released in
 * onDestroy.
 */
package com.pelbelia.plinkit.ui.attach;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.driver.response.KitStatusResponse;
import com.pelbelia.plinkit.ui.game.GameActivity;

import app.di.AppComponentImpl;
import driver.response.KitTargetChangeEvent;
import driver.response.KitStatusEvent;
import app.ui.base.BluetoothActivity;
import ui.base.contract.ActivityContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttachTargetActivity extends BluetoothActivity implements ActivityContract {

    @BindView(R.id.player_view)
    public PlayerView playerView;
    @BindView(R.id.not_connected)
    public LinearLayout notConnected;
    @BindView(R.id.connected)
    public LinearLayout connected;
    @BindView(R.id.btn_next)
    public AppCompatButton btnNext;

    public SimpleExoPlayer player;

    /**
     * Stays false until the first target change event and is never reset, so status events
     * received before that are dropped.
     */
    public boolean targetSelected;
    /**
     * Tracks which panel is showing so that repeated status reports with the same result cause no
     * further view changes; it starts false.
     */
    public boolean targetAttached;

    public static Intent createIntent(final Context context) {
        return new Intent(context, AttachTargetActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attach_target;
    }

    @Override
    public void initComponent() {
        soundPlayer = ((AppComponentImpl) getAppComponent()).audioPlaybackManagerProvider.get();
    }

    @Override
    public void showKitNotFound() {
        finish();
    }

    @Override
    public boolean shouldShowBluetoothError() {
        finish();
        return false;
    }

    @Override
    public void onServiceBound() {

    }

    @Override
    public void onBluetoothAvailabilityChanged() {

    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_next)
    void onNextClick() {
        // The screen finishes whether or not a target is attached, so Next without a target simply
        // closes it.
        if (targetAttached) {
            startActivity(GameActivity.createIntent(this));
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindBluetoothService();

        final DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        // The bandwidth meter is the shared singleton, not a per-player instance.
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this);
        // Looper.myLooper returns null on a thread without a looper; onCreate runs on the main
        // thread, so the fallback to the main looper yields the same looper in practice.
        Looper playbackLooper = Looper.myLooper();
        if (playbackLooper == null) {
            playbackLooper = Looper.getMainLooper();
        }
        player = new SimpleExoPlayer.Builder(
                this,
                renderersFactory,
                trackSelector,
                new DefaultMediaSourceFactory(this),
                loadControl,
                bandwidthMeter,
                new AnalyticsCollector(Clock.DEFAULT))
                .setLooper(playbackLooper)
                .build();

        // Play the bundled instruction video
        final Uri rawVideo = RawResourceDataSource.buildRawResourceUri(R.raw.attach_target);
        // The package name is passed as the user-agent string of the data source factory.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, getPackageName());
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(rawVideo);

        // The player loads the raw resource once, loops it endlessly through REPEAT_MODE_ALL, and
        // starts playing as soon as it is ready.
        player.prepare(mediaSource);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);

        // The view is attached after playback is configured; it only renders, and the activity
        // keeps ownership of the player.
        playerView.setPlayer(player);
    }

    @Override
    public void onDestroy() {
        // The player is released here because nothing else releases it; the null check covers an
        // onCreate that failed before the player was assigned.
        super.onDestroy();

        if (player != null) {
            player.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKitTargetChangeEvent(KitTargetChangeEvent event) {
        targetSelected = true;

        // The fresh status answer comes back as a KitStatusEvent, which is handled by the method
        // below.
        service.requestStatus(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKitStatusEvent(KitStatusEvent event) {
        if (!targetSelected) {
            return;
        }

        // Throws ClassCastException if the event carries another response type, and
        // NumberFormatException if the target id is not a decimal integer.
        KitStatusResponse status = (KitStatusResponse) event.response;
        // An id of 0 means no target. Example: with targetAttached false, a status of "3" sets it
        // true and shows the connected panel and Next; another "3" returns early; a later "0"
        // reverts both.
        if (Integer.parseInt(status.getTargetId()) == 0) {
            if (!targetAttached) {
                return;
            }

            targetAttached = false;

            notConnected.setVisibility(View.VISIBLE);
            connected.setVisibility(View.INVISIBLE);
            // INVISIBLE rather than GONE keeps the button's space in the layout, so hiding it does
            // not shift the other views.
            btnNext.setVisibility(View.INVISIBLE);
        } else {
            if (targetAttached) {
                return;
            }

            targetAttached = true;

            notConnected.setVisibility(View.INVISIBLE);
            connected.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
        }
    }
}
