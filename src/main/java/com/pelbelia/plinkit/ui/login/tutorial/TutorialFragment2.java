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

import g.w.t;

import i.f.a.b.g1.s;
import i.f.a.b.k1.o_2;
import i.f.a.b.k1.q_2;
import i.f.a.b.w;
import i.f.a.b.w0;
import i.f.a.b.y;
import i.f.a.b.z0.a;

/**
 * Second tutorial page. It has the same player setup as the first but plays tutorial_2.
 */
public class TutorialFragment2 extends BaseFragment {

    @BindView(R.id.player_view) public PlayerView playerView;
    @BindView(R.id.titles) public LinearLayout titles;

    public w0 player;

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_tutorial_2;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void a(@NonNull View view, @Nullable Bundle savedInstanceState) {
        y renderersFactory = new y(hostContext);
        i.f.a.b.i1.c trackSelector = new i.f.a.b.i1.c(hostContext);
        w loadControl = new w();
        o_2 defaultBandwidthMeter = o_2.a(hostContext);
        // The main looper is used when the calling thread has no looper.
        Looper looper = Looper.myLooper();
        if(looper == null){
            looper = Looper.getMainLooper();
        }
        t.c(!false);
        player = new w0(hostContext, renderersFactory, trackSelector, loadControl, defaultBandwidthMeter, new a(i.f.a.b.l1.e.a), i.f.a.b.l1.e.a, looper);
        // The source is a raw resource URI bundled with the app.
        Uri defaultVideo = RawResourceDataSource.buildRawResourceUri(R.raw.tutorial_2);
        s mediaSource = new s.a(new q_2(hostContext, hostContext.getPackageName())).a(defaultVideo);
        player.a(mediaSource);
        player.a(2);
        player.a(true);
        playerView.setPlayer(player);

        // Alpha goes from 0 to 1 starting 2000 ms after setup and lasting 1000 ms, so the titles
        // are fully visible at 3000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(titles, "alpha", 0f, 1f);
        animator.setStartDelay(2000L);
        animator.setDuration(1000L);
        animator.start();
    }

    @Override
    public void W() {
        super.W();
        // player is null if W runs before view setup has created it.
        if(player != null) {
            player.b();
        }
    }
}
