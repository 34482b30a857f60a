/*
 * Binds a rating row's date, name and plinks text views into its view holder, and nulls them again
 * on unbind. It implements Unbinder directly with no base binding, so it has nothing to chain to.
 */
package com.pelbelia.plinkit.ui.profile.rating;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;

public class ProfileRatingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProfileRatingAdapter.ViewHolder target;

  public ProfileRatingAdapter$ViewHolder_ViewBinding(ProfileRatingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not an AppCompatTextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvPlinks = Utils.findRequiredViewAsType(source, R.id.tv_plinks, "field 'tvPlinks'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ProfileRatingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled here, a second unbind throws.
    this.target = null;

    target.tvDate = null;
    target.tvName = null;
    target.tvPlinks = null;
  }
}
