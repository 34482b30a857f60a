/*
 * Binds the tutorial fragment's pager, page indicator and next button from the inflated view, and
 * gives the button a debounced click handler. While the pager's current item is below 2, a click
 * moves forward one page. Once the item is 2 or more, the click marks the fragment as started. It
 * then calls onPlaybackFinished if finished is set, or otherwise seeks each TutorialFragment3's
 * player to its end. unbind clears the fields and the listener, and a second unbind throws.
 */
package com.pelbelia.plinkit.ui.login.tutorial;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;

import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class TutorialFragment_ViewBinding extends BaseFragment_ViewBinding {
  public TutorialFragment target;

  public View btnNextView;

  public TutorialFragment_ViewBinding(final TutorialFragment target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'indicator'", PageIndicatorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", AppCompatButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        TutorialFragment fragment = target;
        // Items 0 and 1 advance with animation, so item 1 goes to setCurrentItem(2, true). Any
        // item of 2 or more takes the else branch.
        if (fragment.viewPager.getCurrentItem() < 2) {
          ViewPager2 viewPager = fragment.viewPager;
          viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        } else {
          // Past the last page: finish when ready, otherwise seek the player of the video page
          fragment.hasStarted = true;
          // hasStarted is set before the readiness check, so it stays true even when
          // finishing has to wait.
          if (fragment.finished) {
            fragment.onPlaybackFinished();
          } else {
            FragmentManager fragmentManager = fragment.getFragmentManager();
            // Without a fragment manager the click only records hasStarted.
            if (fragmentManager != null) {
              // Looks through every fragment held by the same manager and seeks the player of each
              // TutorialFragment3 to its duration, which puts playback at its end.
              for (Fragment child : fragmentManager.getFragments()) {
                if (child instanceof TutorialFragment3) {
                  SimpleExoPlayer player = ((TutorialFragment3) child).player;
                  player.seekTo(player.getDuration());
                }
              }
            }
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    TutorialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind hit the exception above.
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.btnNext = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
