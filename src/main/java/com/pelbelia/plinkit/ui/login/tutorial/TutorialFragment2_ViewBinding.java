/*
 * Looks up TutorialFragment2's player view and titles layout and stores them in the fragment.
 * unbind clears both once and throws if called a second time.
 */
package com.pelbelia.plinkit.ui.login.tutorial;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class TutorialFragment2_ViewBinding extends BaseFragment_ViewBinding {
  public TutorialFragment2 target;

  @UiThread
  public TutorialFragment2_ViewBinding(TutorialFragment2 target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required, so fragment_tutorial_2 must provide a PlayerView and a
    // LinearLayout under these ids.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TutorialFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared."); {
      this.target = null;

      target.playerView = null;
      target.titles = null;

      super.unbind();
    }
  }
}
