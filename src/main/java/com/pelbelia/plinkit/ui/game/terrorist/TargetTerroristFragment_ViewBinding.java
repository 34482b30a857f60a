/*
 * Looks up every view the terrorist game fragment uses and stores it in the fragment's fields,
 * after the base binding has run. Single views go into their own fields. The three groups of five
 * (aims, blood animations, highlights) become lists in id order 1 to 5, so one index reaches the
 * matching aim, blood and highlight view. unbind drops all of these references and then lets the
 * base binding clean up.
 */
package com.pelbelia.plinkit.ui.game.terrorist;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;
import com.pelbelia.plinkit.utils.widget.game.AimView;
import com.pelbelia.plinkit.utils.widget.game.GameHighlightTimerView;
import com.pelbelia.plinkit.utils.widget.game.GameHighlightView;

import butterknife.internal.Utils;

public class TargetTerroristFragment_ViewBinding extends BaseFragment_ViewBinding {
  public TargetTerroristFragment target;

  public TargetTerroristFragment_ViewBinding(TargetTerroristFragment target, View source) {
    // The base binding runs first, so the fields it binds are set before the ones below.
    super(target, source);
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, throws at binding time with
    // the quoted field name in the message.
    target.backgroundGame = Utils.findRequiredViewAsType(source, R.id.background_game, "field 'backgroundGame'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.scoreContainer = Utils.findRequiredViewAsType(source, R.id.game_score_container, "field 'scoreContainer'", ConstraintLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
    target.aimsRoot = Utils.findRequiredViewAsType(source, R.id.aims_scene, "field 'aimsRoot'", ConstraintLayout.class);
    target.tvTimeWarning = Utils.findRequiredViewAsType(source, R.id.tv_time_warning, "field 'tvTimeWarning'", AppCompatTextView.class);
    target.bombBlink = Utils.findRequiredViewAsType(source, R.id.bomb_blink, "field 'bombBlink'", LottieAnimationView.class);
    target.explodeAnimation = Utils.findRequiredViewAsType(source, R.id.explode_animation, "field 'explodeAnimation'", LottieAnimationView.class);
    target.highlightTimer = Utils.findRequiredViewAsType(source, R.id.highlight_timer, "field 'highlightTimer'", GameHighlightTimerView.class);
    // listFilteringNull skips null entries, but required lookups throw rather than return null, so
    // each list holds exactly five views in id order, as the fragment's index-based code expects.
    target.aimViews = Utils.listFilteringNull(new AimView[]{
        Utils.findRequiredViewAsType(source, R.id.iv_aim_1, "field 'aimViews'", AimView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_aim_2, "field 'aimViews'", AimView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_aim_3, "field 'aimViews'", AimView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_aim_4, "field 'aimViews'", AimView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_aim_5, "field 'aimViews'", AimView.class)});
    target.bloodViews = Utils.listFilteringNull(new LottieAnimationView[]{
        Utils.findRequiredViewAsType(source, R.id.blood_1, "field 'bloodViews'", LottieAnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.blood_2, "field 'bloodViews'", LottieAnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.blood_3, "field 'bloodViews'", LottieAnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.blood_4, "field 'bloodViews'", LottieAnimationView.class),
        Utils.findRequiredViewAsType(source, R.id.blood_5, "field 'bloodViews'", LottieAnimationView.class)});
    target.highlightViews = Utils.listFilteringNull(new GameHighlightView[]{
        Utils.findRequiredViewAsType(source, R.id.highlight_aim_1, "field 'highlightViews'", GameHighlightView.class),
        Utils.findRequiredViewAsType(source, R.id.highlight_aim_2, "field 'highlightViews'", GameHighlightView.class),
        Utils.findRequiredViewAsType(source, R.id.highlight_aim_3, "field 'highlightViews'", GameHighlightView.class),
        Utils.findRequiredViewAsType(source, R.id.highlight_aim_4, "field 'highlightViews'", GameHighlightView.class),
        Utils.findRequiredViewAsType(source, R.id.highlight_aim_5, "field 'highlightViews'", GameHighlightView.class)});
  }

  @Override
  public void unbind() {
    TargetTerroristFragment target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundGame = null;
    target.tvTitle = null;
    target.scoreContainer = null;
    target.tvTime = null;
    target.tvScore = null;
    target.aimsRoot = null;
    target.tvTimeWarning = null;
    target.bombBlink = null;
    target.explodeAnimation = null;
    target.highlightTimer = null;
    // With the lists nulled, the fragment's loops over aimViews and its index lookups need a new
    // binding before they can run again.
    target.aimViews = null;
    target.bloodViews = null;
    target.highlightViews = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
