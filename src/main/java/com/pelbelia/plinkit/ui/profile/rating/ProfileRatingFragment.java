/*
 * Rating tab of the profile: it lists the user's rating game results under an average, and a
 * spinner sorts them by plinks or by date. initViews builds a RatingPresenter from the host
 * activity's app component. onViewCreated adds spacing to the recycler and fills the spinner from
 * SORT_OPTIONS. Selecting an option stores its index and asks the presenter to load with the
 * matching key. onStart reloads with the stored index, so selectedSortIndex is the state shared by
 * the spinner and the lifecycle. The presenter answers through showRating, which shows the average
 * and replaces the list adapter.
 */
package com.pelbelia.plinkit.ui.profile.rating;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.model.RatingGameResult;
import com.pelbelia.plinkit.ui.base.BaseActivity;
import com.pelbelia.plinkit.ui.base.BaseFragment;
import com.pelbelia.plinkit.utils.widget.CustomSpinner;

import app.di.AppComponentImpl;
import app.ui.dimension.CommonUtils;
import app.ui.profile.rating.RatingPresenter;
import app.ui.profile.rating.RatingView;
import app.util.SpacingItemDecoration;

import java.util.ArrayList;

public class ProfileRatingFragment extends BaseFragment implements RatingView,
    AdapterView.OnItemSelectedListener, CustomSpinner.SpinnerEventsListener {

  public RatingPresenter<ProfileRatingFragment> presenter;

  /**
   * The spinner position is used directly as an index into this array: position 0 sorts by plinks
   * and position 1 by date.
   */
  public static final String[] SORT_OPTIONS = new String[]{
    "plinks", "date"
  };
  /**
   * Starts at 1, so the first load sorts by "date".
   */
  public int selectedSortIndex = 1;
  @BindView(R.id.average_container)
  public LinearLayout averageContainer;
  @BindView(R.id.tv_average)
  public AppCompatTextView tvAverage;
  @BindView(R.id.rv_rating)
  public RecyclerView recycler;
  @BindView(R.id.spinner)
  public CustomSpinner spinner;
  @BindView(R.id.iv_spinner_arrow)
  public AppCompatImageView ivSpinnerArrow;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_profile_rating;
  }

  @Override
  public void initViews() {
    // When getActivity() returns null, no presenter is created and the field stays null.
    if (getActivity() != null) {
      // Both the activity and its component are cast, to reach the provider fields directly.
      AppComponentImpl component = ((AppComponentImpl) ((BaseActivity) getActivity()).getAppComponent());
      ApiService apiService = component.apiServiceProvider.get();
      presenter = new RatingPresenter<>(apiService);
      presenter.apiService = component.apiServiceProvider.get();
      presenter.accountManager = component.userAccountManagerProvider.get();
      presenter.leaderBoardRepository = component.leaderBoardRepositoryProvider.get();
      presenter.view = this;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Converts 10 dp to pixels for the spacing between rows.
    recycler.addItemDecoration(new SpacingItemDecoration(CommonUtils.dpToPx(10)));
    ProfileRatingFragment.SortSpinnerAdapter sortAdapter =
        new ProfileRatingFragment.SortSpinnerAdapter(hostContext,
            R.layout.layout_rating_spinner_title, SORT_OPTIONS);
    spinner.setOnItemSelectedListener(this);
    spinner.setSpinnerEventsListener(this);
    spinner.setAdapter(sortAdapter);
    // Puts the spinner on the stored index, so the option shown matches the key that onStart loads
    // with.
    spinner.setSelection(selectedSortIndex);
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    selectedSortIndex = position;
    // The key is taken from SORT_OPTIONS, the same array the spinner adapter was built from, so
    // the position and the key line up.
    presenter.loadRating(SORT_OPTIONS[position]);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }

  @Override
  public void showRating(int average, ArrayList<RatingGameResult> results) {
    tvAverage.setText(String.valueOf(average));
    // The average container is made visible only once a result arrives.
    averageContainer.setVisibility(View.VISIBLE);
    // A new adapter is built for each result, so it replaces the previous rows instead of adding
    // to them.
    this.recycler.setAdapter(new ProfileRatingAdapter(hostContext, results));
  }

  /**
   * A non-static inner class, so it can reach the fragment's inflater, getString and spinner.
   */
  public class SortSpinnerAdapter extends ArrayAdapter<String> {

    public SortSpinnerAdapter(Context context, int resource, String[] objects) {
      super(context, resource, objects);
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
      // A fresh row view is inflated for every dropdown entry and convertView is not reused. With
      // a null parent, the root layout params of the row layout are not applied.
      LayoutInflater inflater = ProfileRatingFragment.this.getLayoutInflater();
      View view = inflater
          .inflate(R.layout.lauout_rating_spinner_dropdown, null);
      TextView tvDropdown = view.findViewById(R.id.tv_dropdown);
      // The text is the localized "sort by" string, a space and the raw key, for example the
      // sort-by text followed by " plinks".
      tvDropdown.setText(ProfileRatingFragment.this.getString(R.string.profile_table_rating_sort_by) + " " + SORT_OPTIONS[position]);
      // Only the currently selected entry gets the red background, and the other rows keep the
      // layout's own.
      if (position == spinner.getSelectedItemPosition()) {
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
      }
      return view;
    }
  }

  @Override
  public void onStart() {
    // Runs at each start after the view exists, so coming back to the tab reloads the list in the
    // current order.
    super.onStart();
    // Reload with the current sort order
    presenter.loadRating(SORT_OPTIONS[selectedSortIndex]);
  }
}
