/*
 * Runs the score step of a game summary dialog. Throttled ticks play a score sound. When counting
 * ends, it plays a bonus sound, queues one coin sound per achievement and runs the achievement
 * animations, then moves on to the plinks summary.
 */
package app.dialog.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.dialog.game.GameSummaryDialog;
import com.pelbelia.plinkit.utils.widget.game.summary.SummaryValueView;

import java.util.ArrayList;

public class ScoreSummaryStep extends SummaryValueView.ThrottledListener {

	public final GameSummaryDialog dialog;

	public ScoreSummaryStep(final GameSummaryDialog dialog, final int totalSteps) {
		super(totalSteps);
		this.dialog = dialog;
	}

	@Override
	public void onTickThrottled() {
		dialog.soundPool.play(dialog.yourScoreSoundId, 1, 1, 1, 0, 1);
	}

	@Override
	public void onAnimationEnd() {
		final ArrayList<AnimatorSet> achieveAnimation = dialog.createAchieveAnimations(dialog.scoreAchieve, dialog.scoreAchieveCount);

		dialog.soundPool.play(dialog.scorePlusSoundId, 1, 1, 1, 0, 1);
		for (int idx = 0; idx < dialog.scoreAchieveCount; idx++) {
			// Coin sounds are staggered 150 apart after an 850 lead, so three achievements give
			// delays of 850, 1000 and 1150.
			dialog.soundEffects.playDelayed(R.raw.coin_effects_score_added_1, 150 * idx + 600 + 250);
		}

		// With no achievement animations the plinks summary starts at once. Otherwise the last
		// set's listener starts the score highlight and chains to the plinks summary when it ends.
		if (achieveAnimation.isEmpty()) {
			dialog.animatePlinksSummary();
		} else {
			achieveAnimation.get(achieveAnimation.size() - 1).addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(final Animator animation) {
					dialog.createHighlightAnimation(dialog.scoreHighlight).start();
				}

				@Override
				public void onAnimationEnd(final Animator animation) {
					dialog.animatePlinksSummary();
				}
			});

			for (AnimatorSet animatorSet : achieveAnimation) {
				animatorSet.start();
			}
		}
	}
}
