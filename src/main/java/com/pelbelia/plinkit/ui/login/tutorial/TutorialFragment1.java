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
 * First tutorial page. It plays tutorial_1 from raw resources and fades in the titles.
 */
public class TutorialFragment1 extends BaseFragment {

    @BindView(R.id.player_view) public PlayerView playerView;
    @BindView(R.id.titles) public LinearLayout titles;

    public w0 player;

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_tutorial_1;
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
        // The player falls back to the main looper when the current thread has none.
        Looper looper = Looper.myLooper();
        if(looper == null){
            looper = Looper.getMainLooper();
        }
        t.c(!false);
        player = new w0(hostContext, renderersFactory, trackSelector, loadControl, defaultBandwidthMeter, new a(i.f.a.b.l1.e.a), i.f.a.b.l1.e.a, looper);
        // The video is read from the app's raw resources rather than from a remote source.
        Uri defaultVideo = RawResourceDataSource.buildRawResourceUri(R.raw.tutorial_1);
        s mediaSource = new s.a(new q_2(hostContext, hostContext.getPackageName())).a(defaultVideo);
        player.a(mediaSource);
        player.a(2);
        player.a(true);
        playerView.setPlayer(player);

        // The titles fade from transparent to opaque over 1 s, starting 2 s after view setup, so
        // they are fully visible at 3 s.
        ObjectAnimator animator = ObjectAnimator.ofFloat(titles, "alpha", 0f, 1f);
        animator.setStartDelay(2000L);
        animator.setDuration(1000L);
        animator.start();
    }

    @Override
    public void W() {
        super.W();
        // player exists only after view setup has run, so it may still be null here.
        if(player != null) {
            player.b();
        }
    }
}
