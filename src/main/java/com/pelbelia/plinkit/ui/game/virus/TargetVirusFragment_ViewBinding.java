/*
 * Fills the fragment's view fields from an inflated layout and later clears them again. The
 * constructor looks up each id in source with butterknife's Utils.findRequiredViewAsType, which
 * throws if a view is missing or has another type. It builds the five parallel lists in blue,
 * magenta, red, green, yellow order (aims 1 to 5), matching the indexes the fragment relies on.
 * unbind sets every field to null, then lets the base class clear its own bindings, and a second
 * call throws.
 */
package com.pelbelia.plinkit.ui.game.virus;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;
import com.pelbelia.plinkit.utils.widget.game.AimView;
import com.pelbelia.plinkit.utils.widget.game.GameHighlightTimerView;
import com.pelbelia.plinkit.utils.widget.game.GameHighlightView;

import butterknife.internal.Utils;

public class TargetVirusFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null between construction and unbind; unbind treats null as a sign that the bindings
     * were already cleared.
     */
    public TargetVirusFragment target;

    public TargetVirusFragment_ViewBinding(TargetVirusFragment target, View source) {
        // The base class binds its own fields first, from the same source view.
        super(target, source);
        this.target = target;

        target.backgroundGame = Utils.findRequiredViewAsType(source, R.id.background_game, "field 'backgroundGame'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.scoreContainer = Utils.findRequiredViewAsType(source, R.id.game_score_container, "field 'scoreContainer'", ConstraintLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
        target.aimsRoot = Utils.findRequiredViewAsType(source, R.id.aims_scene, "field 'aimsRoot'", ConstraintLayout.class);
        target.virusBlink = Utils.findRequiredViewAsType(source, R.id.virus_blink, "field 'virusBlink'", LottieAnimationView.class);
        target.highlightTimer = Utils.findRequiredViewAsType(source, R.id.highlight_timer, "field 'highlightTimer'", GameHighlightTimerView.class);
        target.virusDrops = Utils.findRequiredViewAsType(source, R.id.virus_drops, "field 'virusDrops'", LottieAnimationView.class);
        target.virusSneeze = Utils.findRequiredViewAsType(source, R.id.virus_sneeze, "field 'virusSneeze'", LottieAnimationView.class);
        target.splashAll = Utils.findRequiredViewAsType(source, R.id.splash_all, "field 'splashAll'", LottieAnimationView.class);

        // The found views are wrapped in a list that leaves out nulls. Since every lookup is
        // required, all five are present, and index 0 is iv_aim_1.
        target.aimViews = Utils.listFilteringNull(new AimView[]{
                Utils.findRequiredViewAsType(source, R.id.iv_aim_1, "field 'aimViews'", AimView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_aim_2, "field 'aimViews'", AimView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_aim_3, "field 'aimViews'", AimView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_aim_4, "field 'aimViews'", AimView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_aim_5, "field 'aimViews'", AimView.class)});

        // This colour order fixes what each index means: 0 blue, 1 magenta, 2 red, 3 green, 4
        // yellow. splashViews and waveViews use the same order, so showVirusSplash pairs each
        // virus with its own splash and wave.
        target.virusViews = Utils.listFilteringNull(new AppCompatImageView[]{
                Utils.findRequiredViewAsType(source, R.id.img_blue, "field 'virusViews'", AppCompatImageView.class),
                Utils.findRequiredViewAsType(source, R.id.img_magenta, "field 'virusViews'", AppCompatImageView.class),
                Utils.findRequiredViewAsType(source, R.id.img_red, "field 'virusViews'", AppCompatImageView.class),
                Utils.findRequiredViewAsType(source, R.id.img_green, "field 'virusViews'", AppCompatImageView.class),
                Utils.findRequiredViewAsType(source, R.id.img_yellow, "field 'virusViews'", AppCompatImageView.class)});

        target.splashViews = Utils.listFilteringNull(new LottieAnimationView[]{
                Utils.findRequiredViewAsType(source, R.id.splash_blue, "field 'splashViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source, R.id.splash_magenta, "field 'splashViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source, R.id.splash_red, "field 'splashViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source, R.id.splash_green, "field 'splashViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source, R.id.splash_yellow, "field 'splashViews'", LottieAnimationView.class)});

        target.waveViews = Utils.listFilteringNull(new LottieAnimationView[]{
                Utils.findRequiredViewAsType(source, R.id.wave_blue, "field 'waveViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source, R.id.wave_magenta, "field 'waveViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source, R.id.wave_red, "field 'waveViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source, R.id.wave_green, "field 'waveViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source, R.id.wave_yellow, "field 'waveViews'", LottieAnimationView.class)});

        // highlight_aim_N sits at index N-1, in line with iv_aim_N, so showAims writes each aim's
        // value onto its own highlight.
        target.highlightViews = Utils.listFilteringNull(new GameHighlightView[]{
                Utils.findRequiredViewAsType(source, R.id.highlight_aim_1, "field 'highlightViews'", GameHighlightView.class),
                Utils.findRequiredViewAsType(source, R.id.highlight_aim_2, "field 'highlightViews'", GameHighlightView.class),
                Utils.findRequiredViewAsType(source, R.id.highlight_aim_3, "field 'highlightViews'", GameHighlightView.class),
                Utils.findRequiredViewAsType(source, R.id.highlight_aim_4, "field 'highlightViews'", GameHighlightView.class),
                Utils.findRequiredViewAsType(source, R.id.highlight_aim_5, "field 'highlightViews'", GameHighlightView.class)});
    }

    /**
     * Calling unbind a second time throws IllegalStateException instead of clearing the fields
     * twice.
     */
    @Override
    public void unbind() {
        TargetVirusFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields, so any later unbind finds null and throws.
            this.target = null;

            // After this, any fragment callback that touches these fields throws
            // NullPointerException.
            target.backgroundGame = null;
            target.tvTitle = null;
            target.scoreContainer = null;
            target.tvTime = null;
            target.tvScore = null;
            target.aimsRoot = null;
            target.virusBlink = null;
            target.highlightTimer = null;
            target.virusDrops = null;
            target.virusSneeze = null;
            target.splashAll = null;

            target.aimViews = null;
            target.virusViews = null;
            target.splashViews = null;
            target.waveViews = null;
            target.highlightViews = null;

            // The base class's fields are cleared last, after this class's own.
            super.unbind();
        }
    }
}
