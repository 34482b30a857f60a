/*
 * Hosts the tutorial: a ViewPager2 of pages with a page indicator and a button whose label
 * switches to start from the third page on. The adapter receives this fragment, and
 * TutorialFragment3 pages get it as their listener so they can call onPlaybackFinished when the
 * video ends. onPlaybackFinished always sets finished. It locks swiping, hides the indicator and
 * notifies the TutorialFinishListener only when hasStarted is true and a listener is set.
 */
package com.pelbelia.plinkit.ui.login.tutorial;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.rd.PageIndicatorView;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment;

import ui.profile.tutorial.TutorialPagerAdapter;
import app.ui.pager.PlainPageTransformer;

public class TutorialFragment extends BaseFragment implements TutorialFragment3.TutorialStepListener {

    @BindView(R.id.pager_indicator) public PageIndicatorView indicator;
    @BindView(R.id.btn_next) public AppCompatButton btnNext;
    @BindView(R.id.view_pager) public ViewPager2 viewPager;

    /**
     * Must be true, along with a non-null listener, for onPlaybackFinished to report. This class
     * only reads it.
     */
    public boolean hasStarted;
    /**
     * Set on every call to onPlaybackFinished, whether or not the listener is notified.
     */
    public boolean finished;
    public TutorialFinishListener listener;

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_tutorial;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TutorialPagerAdapter pagerAdapter = new TutorialPagerAdapter(getActivity(), this);
        // Pages restored after re-creation are not built by the adapter, so they get the listener here.
        for (Fragment page : getParentFragmentManager().getFragments()) if (page instanceof TutorialFragment3) ((TutorialFragment3) page).listener = this;
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one created, instead of rebuilding
        // them as the user swipes.
        viewPager.setOffscreenPageLimit(3);
        // add the callback to the pager's page change callbacks
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setSelection(position);
                // Any position from 2 up shows the start label. Moving from page 1 to page 2
                // switches the button from next to start.
                if(position == 0 || position == 1) {
                    btnNext.setText(getString(R.string.tutorial_btn_next));
                } else {
                    btnNext.setText(getString(R.string.tutorial_btn_start));
                }
            }
        });
        viewPager.setPageTransformer(new PlainPageTransformer());
    }

    public void onPlaybackFinished() {
        finished = true;
        if(listener != null && hasStarted) {
            // From here the pager ignores swipes and the indicator takes no space.
            viewPager.setUserInputEnabled(false);
            indicator.setVisibility(View.GONE);
            listener.onTutorialFinished();
        }
    }

    public interface TutorialFinishListener {
        void onTutorialFinished();
    }

}
