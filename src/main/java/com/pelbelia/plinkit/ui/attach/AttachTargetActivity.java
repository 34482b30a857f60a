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

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.driver.response.KitStatusResponse;
import com.pelbelia.plinkit.ui.game.GameActivity;

import app.di.AppComponentImpl;
import app.modules.core.driver.event.kit.KitStatusEvent;
import app.modules.core.driver.event.kit.KitTargetChangeEvent;
import app.ui.base.BluetoothActivity;
import ui.base.contract.ActivityContract;

import i.f.a.b.g1.s;
import i.f.a.b.i1.c;
import i.f.a.b.k1.o_2;
import i.f.a.b.k1.q_2;
import i.f.a.b.l1.e;
import i.f.a.b.w;
import i.f.a.b.w0;
import i.f.a.b.y;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays an instruction video until the kit reports an attached target. Next appears only while the
 * reported target id is nonzero.
 */
public class AttachTargetActivity extends BluetoothActivity implements ActivityContract {

    @BindView(R.id.player_view)
    public PlayerView playerView;
    @BindView(R.id.not_connected)
    public LinearLayout notConnected;
    @BindView(R.id.connected)
    public LinearLayout connected;
    @BindView(R.id.btn_next)
    public AppCompatButton btnNext;

    public w0 player;

    /**
     * Set by the first target change and never reset. Status events that arrive earlier are
     * ignored.
     */
    public boolean targetSelected;
    /**
     * Mirrors which panel is showing. It suppresses repeated visibility changes and gates starting
     * the game.
     */
    public boolean kitConnected;

    public static Intent createIntent(final Context context) {
        return new Intent(context, AttachTargetActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attach_target;
    }

    @Override
    public void initComponent() {
        // The cast fails if the app component is any other type.
        soundPlayer = ((AppComponentImpl) getAppComponent()).soundPlayerProvider.get();
    }

    @Override
    public void showKitNotFound() {
        finish();
    }

    @Override
    public boolean handleBluetoothOff() {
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
        // Next always closes this screen. The game starts only when a target is connected.
        if (kitConnected) {
            startActivity(GameActivity.createIntent(this));
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindBluetoothService();

        final y renderersFactory = new y(this);
        c trackSelector = new c(this);
        w loadControl = new w();
        o_2 bandwidthMeter = o_2.a(this);
        Looper playbackLooper = Looper.myLooper();
        // myLooper is null on a thread without a looper, so the main looper is used instead.
        if (playbackLooper == null) {
            playbackLooper = Looper.getMainLooper();
        }
        player = new w0(
                this,
                renderersFactory,
                trackSelector,
                loadControl,
                bandwidthMeter,
                new i.f.a.b.z0.a(e.a),
                e.a,
                playbackLooper
        );

        // Play the bundled instruction video
        final Uri rawVideo = RawResourceDataSource.buildRawResourceUri(R.raw.attach_target);
        q_2 dataSourceFactory = new q_2(this, getPackageName());
        s mediaSource = new s.a(dataSourceFactory)
                .a(rawVideo);

        player.a(mediaSource);
        player.a(2);
        player.a(true);

        playerView.setPlayer(player);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // player is assigned partway through onCreate, so it may still be null here.
        if (player != null) {
            player.b();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKitTargetChangeEvent(KitTargetChangeEvent event) {
        targetSelected = true;

        // A target change triggers a fresh status request. The reply is handled in
        // onKitStatusEvent.
        service.requestStatus(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKitStatusEvent(KitStatusEvent event) {
        if (!targetSelected) {
            return;
        }

        KitStatusResponse status = (KitStatusResponse) event.response;
        // parseInt throws on a null or non-numeric id. An id of 0 selects the not-connected panel,
        // and any other number selects the connected one.
        if (Integer.parseInt(status.getTargetId()) == 0) {
            // Nothing changes if the state is already the same, so repeated statuses leave the
            // views as they are.
            if (!kitConnected) {
                return;
            }

            kitConnected = false;

            notConnected.setVisibility(View.VISIBLE);
            connected.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the layout space, so the panels do not shift when toggled.
            btnNext.setVisibility(View.INVISIBLE);
        } else {
            if (kitConnected) {
                return;
            }

            kitConnected = true;

            notConnected.setVisibility(View.INVISIBLE);
            connected.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
        }
    }
}
