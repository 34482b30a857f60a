/*
 * Connects a paytable row holder to its two text views: the constructor finds the score and
 * description views in the row and stores them in the holder, and unbind clears them again. A
 * second unbind finds target null and throws.
 */
package com.pelbelia.plinkit.ui.game.paytable;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.pelbelia.plinkit.R;

import butterknife.internal.Utils;

public class PaytableAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PaytableAdapter.ViewHolder target;

  public PaytableAdapter$ViewHolder_ViewBinding(PaytableAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
    target.tvScoreDescription = Utils.findRequiredViewAsType(source, R.id.tv_score_description, "field 'tvScoreDescription'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PaytableAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvScoreDescription = null;
  }
}
