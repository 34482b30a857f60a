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

import g.w.t;

import i.f.a.b.g1.s;
import i.f.a.b.g1.z;
import i.f.a.b.i1.h_2;
import i.f.a.b.k1.o_2;
import i.f.a.b.k1.q_2;
import i.f.a.b.n0;
import i.f.a.b.p0;
import i.f.a.b.q0;
import i.f.a.b.w;
import i.f.a.b.w0;
import i.f.a.b.x0;
import i.f.a.b.y;
import i.f.a.b.z0.a;

/**
 * Last tutorial page. Unlike the first two pages, it builds its player in Z and tells the parent
 * tutorial when the video ends.
 */
public class TutorialFragment3 extends BaseFragment {

    @BindView(R.id.player_view) public PlayerView playerView;
    @BindView(R.id.titles) public LinearLayout titles;

    /**
     * This is cast to TutorialFragment when playback ends, so any other implementation throws
     * ClassCastException.
     */
    public TutorialStepListener listener;
    public w0 player;
    /**
     * Set once the video has ended. After that, Y and Z no longer touch the player, and Z reports
     * completion instead.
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
    public void W() {
        super.W();
        if(player != null) {
            player.b();
        }
    }

    @Override
    public void Y() {
        F = true;
        // Before the end, leaving the page detaches playerListener and resets the titles to
        // transparent so they fade in again on return.
        if(!ended) {
            player.b(playerListener);
            titles.setAlpha(0f);
        }
    }

    @Override
    public void Z() {
        F = true;
        if(!ended){
            // A new player is built on every Z call until the video has ended.
            y renderersFactory = new y(hostContext);
            i.f.a.b.i1.c trackSelector = new i.f.a.b.i1.c(hostContext);
            w loadControl = new w();
            o_2 defaultBandwidthMeter = o_2.a(hostContext);
            Looper looper = Looper.myLooper();
            if(looper == null){
                looper = Looper.getMainLooper();
            }
            t.c(!false);
            player = new w0(hostContext, renderersFactory, trackSelector, loadControl, defaultBandwidthMeter, new a(i.f.a.b.l1.e.a), i.f.a.b.l1.e.a, looper);
            Uri defaultVideo = RawResourceDataSource.buildRawResourceUri(R.raw.tutorial_3);
            s mediaSource = new s.a(new q_2(hostContext, hostContext.getPackageName())).a(defaultVideo);
            player.a(mediaSource);
            playerView.setPlayer(player);

            // playerListener is attached on each build. Y passes the same instance to player.b.
            player.a(playerListener);
            player.a(true);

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
     * Only the playWhenReady/state callback has app logic. Every other callback forwards to p0.
     */
    public q0.a playerListener = new q0.a() {
        @Override
        public void a(boolean playWhenReady, int state) {
            // playback ended
            if(state == 4) {
                // ended is set only when a listener is present. Without one, the video end is
                // ignored and the next Z rebuilds the player.
                if(listener != null){
                    ended = true;
                    ((TutorialFragment)listener).onPlaybackFinished();
                }
            }
        }

        @Override
        public void a(z trackGroups, h_2 trackSelections) {
            p0.a(this, trackGroups, trackSelections);
        }

        @Override
        public void b() {
            p0.a(this);
        }

        @Override
        public void a(x0 timeline, int reason) {
            p0.a(this, timeline, reason);
        }

        @Override
        @Deprecated
        public void a(x0 timeline, Object manifest, int reason) {
            p0.a(this, timeline, manifest, reason);
        }

        @Override
        public void a(i.f.a.b.z playbackParameters) {
            p0.a(this, playbackParameters);
        }

        @Override
        public void d(int state) {
            p0.c(this, state);
        }

        @Override
        public void a(boolean isLoading) {
            p0.b(this, isLoading);
        }

        @Override
        public void b(int repeatMode) {
            p0.a(this, repeatMode);
        }

        @Override
        public void b(boolean shuffleModeEnabled) {
            p0.c(this, shuffleModeEnabled);
        }

        @Override
        public void c(boolean enabled) {
            p0.a(this, enabled);
        }

        @Override
        public void a(n0 error) {
            p0.a(this, error);
        }

        @Override
        public void c(int positionDiscontinuityReason) {
            p0.b(this, positionDiscontinuityReason);
        }
    };

    /**
     * Has no methods. TutorialFragment implements it, and the casts in this class rely on that.
     */
    public interface TutorialStepListener {
    }
}
