/*
 * Looks up the profile screen's views in the source view and assigns them to the activity's
 * fields; Utils throws if a required view is missing or has the wrong type. The back image has no
 * field of its own and only gets a debounced listener that calls onBackPressed. unbind nulls the
 * fields, detaches that listener and then calls the base unbind.
 */
package com.pelbelia.plinkit.ui.profile;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseActivity_ViewBinding;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ProfileActivity target;

  public View backView;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", AppCompatTextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AppCompatImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.profile_view_pager, "field 'viewPager'", ViewPager2.class);
    target.emptyProfileContainer = Utils.findRequiredViewAsType(source, R.id.empty_profile_container, "field 'emptyProfileContainer'", ViewGroup.class);
    View view;
    // The back view is kept only in backView, so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled, any later unbind throws "Bindings already cleared."
    this.target = null;

    target.tvUsername = null;
    target.ivAvatar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.emptyProfileContainer = null;

    backView.setOnClickListener(null);
    backView = null;

    // The base binding is released only after this class's own fields and listener are cleared.
    super.unbind();
  }
}
