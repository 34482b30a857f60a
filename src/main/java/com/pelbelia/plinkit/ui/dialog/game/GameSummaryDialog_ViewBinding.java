/*
 * Connects GameSummaryDialog's view fields to its layout by id and attaches debounced click
 * handlers to three buttons; unbind clears all of them. Every lookup is required, so a missing id
 * or a wrong view type throws at bind time. The leaderboard, new game and statistics buttons reach
 * the dialog's listener only once animationFinished is true and a listener is set.
 */
package com.pelbelia.plinkit.ui.dialog.game;

import static butterknife.internal.Utils.findRequiredView;
import static butterknife.internal.Utils.findRequiredViewAsType;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.utils.widget.game.summary.SummaryAchieveView;
import com.pelbelia.plinkit.utils.widget.game.summary.SummaryHighlightView;
import com.pelbelia.plinkit.utils.widget.game.summary.SummaryValueView;

import butterknife.internal.DebouncingOnClickListener;

public class GameSummaryDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A second unbind finds it null and throws.
   */
  public GameSummaryDialog target;

  /**
   * The button views are kept only so that unbind can remove their click listeners.
   */
  public View leaderBoardButton;

  public View newGameButton;

  public View statisticsButton;

  /**
   * Field lookups come first, then each button is found and gets its click handler, so a missing
   * view stops binding at that point.
   */
  public GameSummaryDialog_ViewBinding(final GameSummaryDialog target, View source) {
    this.target = target;

    View view;
    target.summaryContainer = findRequiredViewAsType(source, R.id.summary_container, "field 'summaryContainer'", ConstraintLayout.class);
    target.bottomContainer = findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", ConstraintLayout.class);
    target.ivGeneralAchieve = findRequiredViewAsType(source, R.id.iv_general_achieve, "field 'ivGeneralAchieve'", AppCompatImageView.class);
    target.tvGeneralAchieve = findRequiredViewAsType(source, R.id.tv_general_achieve, "field 'tvGeneralAchieve'", AppCompatTextView.class);
    target.summaryBackgroundContainer = findRequiredViewAsType(source, R.id.summary_background_container, "field 'summaryBackgroundContainer'", FrameLayout.class);
    target.scoreValue = findRequiredViewAsType(source, R.id.score_value, "field 'scoreValue'", SummaryValueView.class);
    target.plinksValue = findRequiredViewAsType(source, R.id.plinks_value, "field 'plinksValue'", SummaryValueView.class);
    target.timeValue = findRequiredViewAsType(source, R.id.time_value, "field 'timeValue'", SummaryValueView.class);
    target.tvTimeAction = findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeAction'", AppCompatTextView.class);
    target.scoreAchieve = findRequiredViewAsType(source, R.id.achieve_score, "field 'scoreAchieve'", SummaryAchieveView.class);
    target.plinkAchieve = findRequiredViewAsType(source, R.id.achieve_plink, "field 'plinkAchieve'", SummaryAchieveView.class);
    target.timeAchieve = findRequiredViewAsType(source, R.id.achieve_time, "field 'timeAchieve'", SummaryAchieveView.class);
    target.scoreHighlight = findRequiredViewAsType(source, R.id.highlight_score, "field 'scoreHighlight'", SummaryHighlightView.class);
    target.plinkHighlight = findRequiredViewAsType(source, R.id.highlight_plink, "field 'plinkHighlight'", SummaryHighlightView.class);
    target.timeHighlight = findRequiredViewAsType(source, R.id.highlight_time, "field 'timeHighlight'", SummaryHighlightView.class);
    view = findRequiredView(source, R.id.btn_leader_board, "method 'onLeaderBoardClick'");
    leaderBoardButton = view;
    // Before the summary flow ends, or while no listener is set, taps do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (target.animationFinished && target.listener != null) {
          target.listener.onLeaderBoardClick();
        }
      }
    });
    view = findRequiredView(source, R.id.btn_new_game, "method 'onNewGameClick'");
    newGameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (target.animationFinished && target.listener != null) {
          target.listener.onNewGameClick();
        }
      }
    });
    view = findRequiredView(source, R.id.btn_statistics, "method 'onStatisticsClick'");
    statisticsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The swoosh sound plays on every debounced tap, even before animationFinished. It relies
        // on soundEffects having been set in setUpContent.
        target.soundEffects.play(R.raw.swoosh_swipe_effect);
        if (target.animationFinished && target.listener != null) {
          target.listener.onStatisticsClick();
        }
      }
    });
  }

  @Override
  public void unbind() {
    GameSummaryDialog target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.summaryContainer = null;
    target.bottomContainer = null;
    target.ivGeneralAchieve = null;
    target.tvGeneralAchieve = null;
    target.summaryBackgroundContainer = null;
    target.scoreValue = null;
    target.plinksValue = null;
    target.timeValue = null;
    target.tvTimeAction = null;
    target.scoreAchieve = null;
    target.plinkAchieve = null;
    target.timeAchieve = null;
    target.scoreHighlight = null;
    target.plinkHighlight = null;
    target.timeHighlight = null;

    // Clearing the listeners drops the handlers' references to the dialog.
    leaderBoardButton.setOnClickListener(null);
    leaderBoardButton = null;
    newGameButton.setOnClickListener(null);
    newGameButton = null;
    statisticsButton.setOnClickListener(null);
    statisticsButton = null;
  }
}
