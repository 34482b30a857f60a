/*
 * Supplies the three tutorial pages to a ViewPager2 in order, each with an empty argument Bundle.
 * Only the third page is handed the step listener given to the constructor.
 */
package ui.profile.tutorial;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelbelia.plinkit.ui.base.BaseFragment;
import com.pelbelia.plinkit.ui.login.tutorial.TutorialFragment1;
import com.pelbelia.plinkit.ui.login.tutorial.TutorialFragment2;
import com.pelbelia.plinkit.ui.login.tutorial.TutorialFragment3;

import androidx.fragment.app.FragmentActivity;

public class TutorialPagerAdapter extends FragmentStateAdapter {

    public TutorialFragment3.TutorialStepListener listener;

    public TutorialPagerAdapter(FragmentActivity activity, TutorialFragment3.TutorialStepListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public Fragment createFragment(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0: {
                fragment = new TutorialFragment1();
                fragment.setArguments(new Bundle());
                break;
            }
            case 1: {
                fragment = new TutorialFragment2();
                fragment.setArguments(new Bundle());
                break;
            }
            // Covers position 2 and any higher index, so anything past 1 builds the last page;
            // getItemCount keeps real positions between 0 and 2.
            default: {
                fragment = new TutorialFragment3();
                fragment.setArguments(new Bundle());
                ((TutorialFragment3) fragment).listener = listener;
                break;
            }
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Must stay in step with the cases in createFragment.
        return 3;
    }
}
