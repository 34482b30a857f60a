/*
 * ButterKnife binding for the scored aim view. The constructor fills every view field by id from
 * source and loads each drawable field from source's context. unbind clears the view fields and
 * the target but not the drawable fields, which keep their objects until the next binding loads
 * fresh ones.
 */
package com.pelbelia.plinkit.utils.widget.game;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.pelbelia.plinkit.R;

import butterknife.internal.Utils;

public class AimViewWithScore_ViewBinding implements Unbinder {
  public AimViewWithScore target;

  /**
   * Runs when the view calls ButterKnife.bind(this, this), so target and source are the same view
   * here.
   */
  public AimViewWithScore_ViewBinding(AimViewWithScore target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent
    // from source or holds another view type, so the inflated layout must contain all eight ids.
    target.scoreContainer = Utils.findRequiredViewAsType(source, R.id.score_container, "field 'scoreContainer'", LinearLayout.class);
    target.zoneContainer = Utils.findRequiredViewAsType(source, R.id.zone_container, "field 'zoneContainer'", LinearLayout.class);
    target.aimBackground = Utils.findRequiredViewAsType(source, R.id.aim_background, "field 'aimBackground'", AppCompatImageView.class);
    target.aimBadge = Utils.findRequiredViewAsType(source, R.id.aim_badge, "field 'aimBadge'", AppCompatImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.score_value, "field 'tvScore'", AppCompatTextView.class);
    target.tvScoreLabel = Utils.findRequiredViewAsType(source, R.id.score_label, "field 'tvScoreLabel'", AppCompatTextView.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.zone_value, "field 'tvZone'", AppCompatTextView.class);
    target.tvZoneLabel = Utils.findRequiredViewAsType(source, R.id.zone_label, "field 'tvZoneLabel'", AppCompatTextView.class);

    // Drawables are resolved through the view's context, so they follow that context's theme and
    // configuration.
    Context context = source.getContext();
    target.aimDefault = ContextCompat.getDrawable(context, R.drawable.ic_game_aim_with_score);
    target.aimScoreStepOne = context.getDrawable(R.drawable.ic_game_aim_with_score_step_one);
    target.aimScoreStepTwo = context.getDrawable(R.drawable.ic_game_aim_with_score_step_two);
    target.aimHit = context.getDrawable(R.drawable.ic_game_aim_hit);
    target.aimFullyPlinked = context.getDrawable(R.drawable.ic_game_aim_fully_plinked);
    target.aimDisabled = context.getDrawable(R.drawable.ic_game_aim_disabled);
    target.aimBroken = context.getDrawable(R.drawable.ic_game_aim_broken);
    target.aimFullyPlinkedBadge = context.getDrawable(R.drawable.ic_game_aim_fully_plinked_badge);
    target.aimDisabledBadge = context.getDrawable(R.drawable.ic_game_aim_disabled_badge);
    target.aimBrokenBadge = context.getDrawable(R.drawable.ic_game_aim_broken_badge);
    context.getDrawable(R.drawable.background_target_zone);
  }

  @Override
  public void unbind() {
    AimViewWithScore target = this.target;
    // A null target marks an already finished unbind, so each binding may be unbound only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.scoreContainer = null;
    target.zoneContainer = null;
    target.aimBackground = null;
    target.aimBadge = null;
    target.tvScore = null;
    target.tvScoreLabel = null;
    target.tvZone = null;
    target.tvZoneLabel = null;
  }
}
