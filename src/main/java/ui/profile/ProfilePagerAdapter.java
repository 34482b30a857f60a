/*
 * Supplies the two profile pages to a ViewPager2: statistics at position 0, rating at any other
 * position. Since the count is 2, only position 1 reaches the rating branch. Both get an empty
 * argument Bundle. Only the statistics page receives the listener, set as a field on the instance
 * rather than in its arguments.
 */
package ui.profile;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelbelia.plinkit.ui.profile.rating.ProfileRatingFragment;
import com.pelbelia.plinkit.ui.profile.statistics.ProfileStatisticsFragment;

import androidx.fragment.app.FragmentActivity;

public class ProfilePagerAdapter extends FragmentStateAdapter {

    public ProfilePagerListener listener;

    public ProfilePagerAdapter(FragmentActivity activity, ProfilePagerListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            ProfileStatisticsFragment fragment = new ProfileStatisticsFragment();
            fragment.setArguments(new Bundle());
            fragment.pagerListener = listener;
            return fragment;
        }
        ProfileRatingFragment fragment = new ProfileRatingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Must match the positions createFragment handles; raising it would add more rating pages.
        return 2;
    }
}
