/*
 * Looks up every view that TargetBalloonsFragment binds, assigns each to the fragment's fields,
 * and clears them all in unbind(). Single views are stored directly. The aim, highlight, pop, dark
 * pop, twitch and blink views are each gathered into a five-entry list whose order fixes the 0 to
 * 4 index the fragment shares across them. The base binding is set up first and released last.
 */
package com.pelbelia.plinkit.ui.game.balloons;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;
import com.pelbelia.plinkit.utils.widget.game.AimView;
import com.pelbelia.plinkit.utils.widget.game.GameHighlightView;

import butterknife.internal.Utils;

/**
 * target is kept so that unbind() can clear the fragment's fields and detect a repeated call.
 */
public class TargetBalloonsFragment_ViewBinding extends BaseFragment_ViewBinding {
    public TargetBalloonsFragment target;

    /**
     * Each lookup throws when the id is missing from source or its view is not of the stated type,
     * so the layout needs all thirty-seven ids bound here.
     */
    public TargetBalloonsFragment_ViewBinding(TargetBalloonsFragment target, View source) {
        super(target, source);
        this.target = target;
        // Single views go straight into the fragment's public fields, which its callbacks read
        // without null checks.
        target.backgroundGame = Utils.findRequiredViewAsType(source, R.id.background_game, "field 'backgroundGame'", FrameLayout.class);
        target.imgBalloonsScene = Utils.findRequiredViewAsType(source, R.id.img_balloons_scene, "field 'imgBalloonsScene'", FrameLayout.class);
        target.imgBalloonsSceneBottom = Utils.findRequiredViewAsType(source,
                R.id.img_balloons_scene_bottom, "field 'imgBalloonsSceneBottom'", FrameLayout.class);
        target.balloonsRoot = Utils.findRequiredViewAsType(source,
                R.id.balloons_scene, "field 'balloonsRoot'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.scoreContainer = Utils.findRequiredViewAsType(source,
                R.id.game_score_container, "field 'scoreContainer'", LinearLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
        // listFilteringNull drops null entries, but required lookups throw rather than return
        // null, so each list holds exactly five views in argument order. Aim 1 is index 0 and aim
        // 5 is index 4.
        target.aimViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.iv_aim_1, "field 'aimViews'", AimView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_aim_2, "field 'aimViews'", AimView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_aim_3, "field 'aimViews'", AimView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_aim_4, "field 'aimViews'", AimView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_aim_5, "field 'aimViews'", AimView.class));
        // Highlight i sits at the same index as aim i, and showAims relies on this when it writes
        // each value to both.
        target.highlightViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source,
                        R.id.highlight_aim_1, "field 'highlightViews'", GameHighlightView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.highlight_aim_2, "field 'highlightViews'", GameHighlightView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.highlight_aim_3, "field 'highlightViews'", GameHighlightView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.highlight_aim_4, "field 'highlightViews'", GameHighlightView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.highlight_aim_5, "field 'highlightViews'", GameHighlightView.class));
        // The colour order is magenta, blue, green, red, yellow here and in the dark, twitch and
        // blink lists, so index 3 means the red balloon in each of the four.
        target.popBalloonsViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source,
                        R.id.pop_magenta, "field 'popBalloonsViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.pop_blue, "field 'popBalloonsViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.pop_green, "field 'popBalloonsViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.pop_red, "field 'popBalloonsViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.pop_yellow, "field 'popBalloonsViews'", LottieAnimationView.class));
        // Dark pop views are image views rather than animations. popBalloon hides one while the
        // matching pop plays and shows it again when the pop ends.
        target.popDarkBalloonsViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source,
                        R.id.pop_dark_magenta,
                        "field 'popDarkBalloonsViews'", AppCompatImageView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.pop_dark_blue,
                        "field 'popDarkBalloonsViews'", AppCompatImageView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.pop_dark_green,
                        "field 'popDarkBalloonsViews'", AppCompatImageView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.pop_dark_red,
                        "field 'popDarkBalloonsViews'", AppCompatImageView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.pop_dark_yellow,
                        "field 'popDarkBalloonsViews'", AppCompatImageView.class));
        // popBalloon(i) hides and cancels the twitch view at index i.
        target.twitchBalloonsViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source,
                        R.id.twitch_magenta,
                        "field 'twitchBalloonsViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.twitch_blue,
                        "field 'twitchBalloonsViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.twitch_green,
                        "field 'twitchBalloonsViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.twitch_red,
                        "field 'twitchBalloonsViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.twitch_yellow,
                        "field 'twitchBalloonsViews'", LottieAnimationView.class));
        target.blinksViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source,
                        R.id.blink_magenta
                        , "field 'blinksViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.blink_blue,
                        "field 'blinksViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.blink_green,
                        "field 'blinksViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source,
                        R.id.blink_red,
                        "field 'blinksViews'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source, R.id.blink_yellow,
                        "field 'blinksViews'", LottieAnimationView.class));
    }

    @Override
    public void unbind() {
        TargetBalloonsFragment target = this.target;

        // A second unbind() finds target null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only the fragment's fields are nulled. No listeners were set in this binding, so nothing
        // needs detaching before the base unbind.
        target.backgroundGame = null;
        target.imgBalloonsScene = null;
        target.imgBalloonsSceneBottom = null;
        target.balloonsRoot = null;
        target.tvTitle = null;
        target.scoreContainer = null;
        target.tvScore = null;
        target.aimViews = null;
        target.highlightViews = null;
        target.popBalloonsViews = null;
        target.popDarkBalloonsViews = null;
        target.twitchBalloonsViews = null;
        target.blinksViews = null;
        super.unbind();
    }
}
