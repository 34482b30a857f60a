/*
 * ButterKnife binding for the plain aim view. The constructor fills five view fields by id from
 * source and eight drawable fields from its context. unbind nulls the view fields and the target
 * while leaving the drawables set.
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

public class AimView_ViewBinding implements Unbinder {
  public AimView target;

  public AimView_ViewBinding(AimView target, View source) {
    this.target = target;

    // A missing id or wrong view type throws an IllegalStateException naming the quoted field, so
    // the layout the view inflates must contain all five ids.
    target.scoreContainer = Utils.findRequiredViewAsType(source, R.id.score_container, "field 'scoreContainer'", LinearLayout.class);
    target.aimBackground = Utils.findRequiredViewAsType(source, R.id.aim_background, "field 'aimBackground'", AppCompatImageView.class);
    target.aimBadge = Utils.findRequiredViewAsType(source, R.id.aim_badge, "field 'aimBadge'", AppCompatImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.score_value, "field 'tvScore'", AppCompatTextView.class);
    target.tvScoreLabel = Utils.findRequiredViewAsType(source, R.id.score_label, "field 'tvScoreLabel'", AppCompatTextView.class);

    Context context = source.getContext();
    // These load once per binding, so each bind gives the view fresh drawable objects.
    target.aimDefault = ContextCompat.getDrawable(context, R.drawable.ic_game_aim);
    target.aimHit = context.getDrawable(R.drawable.ic_game_aim_hit);
    target.aimFullyPlinked = context.getDrawable(R.drawable.ic_game_aim_fully_plinked);
    target.aimDisabled = context.getDrawable(R.drawable.ic_game_aim_disabled);
    target.aimBroken = context.getDrawable(R.drawable.ic_game_aim_broken);
    target.aimFullyPlinkedBadge = context.getDrawable(R.drawable.ic_game_aim_fully_plinked_badge);
    target.aimDisabledBadge = context.getDrawable(R.drawable.ic_game_aim_disabled_badge);
    target.aimBrokenBadge = context.getDrawable(R.drawable.ic_game_aim_broken_badge);
  }

  @Override
  public void unbind() {
    AimView target = this.target;
    // Throws on a second call; the view nulls its unbinder after unbinding, so a repeated detach
    // does not reach this again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, any method of the view that touches these fields, such as refreshImage, fails
    // until the next bind.
    target.scoreContainer = null;
    target.aimBackground = null;
    target.aimBadge = null;
    target.tvScore = null;
    target.tvScoreLabel = null;
  }
}
