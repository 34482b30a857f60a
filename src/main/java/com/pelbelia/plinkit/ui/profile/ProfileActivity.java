/*
 * Profile screen that wires its presenter by hand from the app component, requests the profile in
 * onCreate, and renders the answer through the ProfileScreenView callbacks. onCreate reads the
 * presenter right after super.onCreate, so the presenter must already be wired by then.
 * showProfile fills in the name and avatar, then sets up a pager whose tabs the mediator titles as
 * statistics for position 0 and rating for every other position. setEmptyProfileVisible switches
 * between that pager and an empty-state container. The bound view fields are filled by
 * ProfileActivity_ViewBinding.
 */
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
import com.pelbelia.plinkit.data.network.model.LeaderBoardUser;
import com.pelbelia.plinkit.ui.base.BaseActivity;

import app.di.AppComponentImpl;
import app.ui.dimension.CommonUtils;
import ui.profile.EmptyErrorConsumer;
import ui.profile.ProfilePagerAdapter;
import ui.profile.ProfilePagerListener;
import ui.profile.ProfilePresenter;
import ui.profile.ProfileScreenView;

import com.google.android.material.tabs.TabLayoutMediator;

import io.reactivex.Notification;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ProfileActivity extends BaseActivity
    implements ProfileScreenView, ProfilePagerListener {

  public ProfilePresenter<ProfileActivity> presenter;

  @BindView(R.id.tv_username)
  public AppCompatTextView tvUsername;
  @BindView(R.id.iv_avatar)
  public AppCompatImageView ivAvatar;

  @BindView(R.id.tab_layout)
  public TabLayout tabLayout;

  @BindView(R.id.profile_view_pager)
  public ViewPager2 viewPager;

  @BindView(R.id.empty_profile_container)
  public ViewGroup emptyProfileContainer;

  /**
   * Attaches an empty Bundle as extras, so the intent carries no parameters.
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
    // The cast gives direct access to the provider fields. It throws ClassCastException if
    // getAppComponent returns any other type.
    AppComponentImpl component = ((AppComponentImpl) getAppComponent());
    soundPlayer = component.audioPlaybackManagerProvider.get();

    ApiService apiService = component.apiServiceProvider.get();
    presenter = new ProfilePresenter<>(apiService);
    // After construction, the apiService field is assigned again from the provider. getProfile in
    // onCreate reads this field.
    presenter.apiService = component.apiServiceProvider.get();
    presenter.accountManager = component.userAccountManagerProvider.get();
    presenter.leaderBoardRepository = component.leaderBoardRepositoryProvider.get();
    // The view is set last, and presenter callbacks such as showProfile reach this activity
    // through it.
    presenter.view = this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ProfilePresenter presenter = this.presenter;
    // The subscription goes through addDisposable, so the presenter keeps hold of it. Each
    // response passes handleNetworkError before onProfileLoaded, and errors go to EmptyErrorConsumer.
    presenter.addDisposable(presenter.apiService.getProfile().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose((ObservableTransformer<Object, Object>) upstream -> {
      return presenter.handleNetworkError(upstream);
    }).doOnSubscribe(disposable -> presenter.onLoadingStarted(disposable)).doOnEach((Consumer<Notification>) notification -> {
      presenter.onRequestEvent(notification);
    }).subscribe(response -> presenter.onProfileLoaded((LeaderBoardUser) response), EmptyErrorConsumer.INSTANCE));
  }

  @Override
  public void showProfile(String username, String avatarUrl) {
    tvUsername.setText(username);
    CommonUtils.loadImage(ivAvatar, avatarUrl);

    ProfilePagerAdapter pagerAdapter = new ProfilePagerAdapter(this, this);
    viewPager.setAdapter(pagerAdapter);
    // Keeps up to two pages on either side of the current one alive, so switching tabs does not
    // recreate them.
    viewPager.setOffscreenPageLimit(2);

    new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
      if(position == 0){
        tab.setText(getString(R.string.profile_table_statistics));
      }else {
        tab.setText(getString(R.string.profile_table_rating));
      }
    }).attach();

    // Runs after attach(), which has already created the tabs synchronously, so the font reaches
    // every tab label.
    CommonUtils.applyFont(tabLayout, this, "fonts/Sarabun-SemiBold.ttf");
  }

  @Override
  public void setEmptyProfileVisible(boolean isEmpty) {
    // The null checks let this run when the views are not bound, for example after unbind has
    // cleared the fields.
    if(viewPager != null){
      // With isEmpty true, the pager is GONE and the container is VISIBLE; with false it is the
      // reverse, so exactly one of the two is shown.
      viewPager.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
    if(emptyProfileContainer != null){
      emptyProfileContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
  }
}
