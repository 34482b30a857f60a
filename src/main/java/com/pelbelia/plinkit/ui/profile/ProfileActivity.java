package com.pelbelia.plinkit.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.response.profile.ProfileResponse;
import com.pelbelia.plinkit.ui.base.BaseActivity;

import app.di.AppComponentImpl;
import app.ui.dimension.CommonUtils;
import ui.profile.EmptyErrorConsumer;
import ui.profile.ProfilePagerAdapter;
import ui.profile.ProfilePagerListener;
import ui.profile.ProfilePresenter;
import ui.profile.ProfileSubView;

import i.f.a.d.j0.d;

import l.c.m_2;
import l.c.u.c;

/**
 * Profile screen. It shows the username, avatar and a two-tab pager, or an empty-profile container
 * in place of the pager.
 */
public class ProfileActivity extends BaseActivity
    implements ProfileSubView, ProfilePagerListener {

  public ProfilePresenter<ProfileActivity> presenter;

  @BindView
  public AppCompatTextView tvUsername;
  @BindView
  public AppCompatImageView ivAvatar;

  @BindView
  public TabLayout tabLayout;

  @BindView
  public ViewPager2 viewPager;

  @BindView
  public ViewGroup emptyProfileContainer;

  /**
   * The extras bundle is empty, so this screen takes no launch arguments.
   */
  public static Intent createIntent(Context context) {
    Intent intent = new Intent(context, ProfileActivity.class);
    intent.putExtras(new Bundle());
    return intent;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_profile;
  }

  @Override
  public void initComponent() {
    AppComponentImpl component = ((AppComponentImpl) getAppComponent());
    soundPlayer = component.storeProvider.get();

    ApiService apiService = component.apiServiceProvider.get();
    // The presenter is wired by hand after construction. onCreate reads it straight away, so it
    // must be set before onCreate runs.
    presenter = new ProfilePresenter<>(apiService);
    presenter.apiService = component.apiServiceProvider.get();
    presenter.preferences = component.settingsRepositoryProvider.get();
    presenter.leaderBoardRepository = component.leaderBoardRepositoryProvider.get();
    presenter.view = this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ProfilePresenter presenter = this.presenter;
    // The subscription goes through addDisposable, so the presenter keeps hold of it. Each
    // response passes checkResponse before onProfileLoaded, and errors go to EmptyErrorConsumer.
    presenter.addDisposable(presenter.profileApi.getProfile().b(l.c.x.a.c).a(l.c.r.b.a.a()).a((m_2<Object, Object>) upstream -> {
      return presenter.applyTransformer(upstream);
    }).c(response -> presenter.checkResponse(response)).a((c<l.c.h_2>) notification -> {
      presenter.onNotification(notification);
    }).a(response -> presenter.onProfileLoaded((ProfileResponse) response), EmptyErrorConsumer.INSTANCE));
  }

  @Override
  public void showProfile(String username, String avatarUrl) {
    tvUsername.setText(username);
    CommonUtils.loadImage(ivAvatar, avatarUrl);

    // A new adapter and tab mediator are built on every call, so calling this again rebuilds both
    // the pager and the tabs.
    ProfilePagerAdapter pagerAdapter = new ProfilePagerAdapter(this, this);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOffscreenPageLimit(2);

    new d(tabLayout, viewPager, (tab, position) -> {
      // Tab 0 is titled statistics; every other position is titled rating.
      if(position == 0){
        tab.a(getString(R.string.profile_table_statistics));
      }else {
        tab.a(getString(R.string.profile_table_rating));
      }
    }).a();

    CommonUtils.applyFont(tabLayout, this, "fonts/Sarabun-SemiBold.ttf");
  }

  @Override
  public void showEmptyProfile(boolean isEmpty) {
    // The null checks let this run when views are not bound. When both are bound, the pager and
    // the empty container always have opposite visibility.
    if(viewPager != null){
      viewPager.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
    if(emptyProfileContainer != null){
      emptyProfileContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
  }
}
