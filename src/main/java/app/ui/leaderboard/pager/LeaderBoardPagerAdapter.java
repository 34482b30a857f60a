/*
 * Supplies a ViewPager2 with two fragment pages: a weekly leaderboard at position 0 and a global
 * one at any other position. Only the weekly page receives the finish listener passed in by the
 * activity.
 */
package app.ui.leaderboard.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelbelia.plinkit.ui.home.leaderboard.global.GlobalLeaderFragment;
import com.pelbelia.plinkit.ui.home.leaderboard.weekly.WeeklyLeaderFragment;

import androidx.fragment.app.FragmentActivity;

public class LeaderBoardPagerAdapter extends FragmentStateAdapter {

    /**
     * Set as a plain field on each weekly fragment, not put in its arguments Bundle, so only
     * fragments created through createFragment carry it.
     */
    public final WeeklyLeaderFragment.FinishListener weeklyListener;

    public LeaderBoardPagerAdapter(FragmentActivity fragmentActivity, WeeklyLeaderFragment.FinishListener finishListener) {
        super(fragmentActivity);
        this.weeklyListener = finishListener;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;

        // Any position other than 0 yields a global page.
        if (position == 0) {
            WeeklyLeaderFragment leaderFragment = new WeeklyLeaderFragment();
            // The Bundle is empty; setting it still gives the fragment a non-null getArguments().
            Bundle arguments = new Bundle();
            leaderFragment.setArguments(arguments);
            leaderFragment.finishListener = weeklyListener;
            fragment = leaderFragment;
        } else {
            GlobalLeaderFragment leaderFragment = new GlobalLeaderFragment();
            Bundle arguments = new Bundle();
            leaderFragment.setArguments(arguments);
            fragment = leaderFragment;
        }

        return fragment;
    }

    /**
     * Must match createFragment, which has two pages: weekly at 0, then global.
     */
    @Override
    public int getItemCount() {
        return 2;
    }
}
