/*
 * Connects TargetZombieFragment's view fields to the inflated layout. The constructor finds each
 * required view in source by id and stores it on the fragment, building the aim, blood and
 * highlight lists in id order 1 to 5, which is the order the fragment's index-based code relies
 * on. unbind clears those fields and the stored target, so it can run only once per binding.
 */
package com.pelbelia.plinkit.ui.game.zombie;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;
import com.pelbelia.plinkit.utils.widget.game.AimViewWithScore;
import com.pelbelia.plinkit.utils.widget.game.GameHighlightView;

import butterknife.internal.Utils;

public class TargetZombieFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null only between construction and unbind, and unbind uses null to detect a second call.
     */
    public TargetZombieFragment target;

    public TargetZombieFragment_ViewBinding(TargetZombieFragment target, View source) {
        super(target, source);

        this.target = target;
        // Butter Knife's findRequiredViewAsType throws if the id is absent from source or the view
        // has a different type, so a layout mismatch fails here at bind time.
        target.zombieRoot = Utils.findRequiredViewAsType(source, R.id.zombie_canvas, "field 'zombieRoot'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.scoreContainer = Utils.findRequiredViewAsType(source, R.id.game_score_container, "field 'scoreContainer'", LinearLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
        target.descriptionContainer = Utils.findRequiredViewAsType(source, R.id.description_container, "field 'descriptionContainer'", LinearLayout.class);
        // The three lists are built the same way, and since each element is a required view, every
        // list holds exactly five views.
        target.aimViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_aim_1, "field 'aimViews'", AimViewWithScore.class), Utils.findRequiredViewAsType(source, R.id.iv_aim_2, "field 'aimViews'", AimViewWithScore.class), Utils.findRequiredViewAsType(source, R.id.iv_aim_3, "field 'aimViews'", AimViewWithScore.class), Utils.findRequiredViewAsType(source, R.id.iv_aim_4, "field 'aimViews'", AimViewWithScore.class), Utils.findRequiredViewAsType(source, R.id.iv_aim_5, "field 'aimViews'", AimViewWithScore.class));
        target.bloodViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.blood_1, "field 'bloodViews'", LottieAnimationView.class), Utils.findRequiredViewAsType(source, R.id.blood_2, "field 'bloodViews'", LottieAnimationView.class), Utils.findRequiredViewAsType(source, R.id.blood_3, "field 'bloodViews'", LottieAnimationView.class), Utils.findRequiredViewAsType(source, R.id.blood_4, "field 'bloodViews'", LottieAnimationView.class), Utils.findRequiredViewAsType(source, R.id.blood_5, "field 'bloodViews'", LottieAnimationView.class));
        target.highlightViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.highlight_aim_1, "field 'highlightViews'", GameHighlightView.class), Utils.findRequiredViewAsType(source, R.id.highlight_aim_2, "field 'highlightViews'", GameHighlightView.class), Utils.findRequiredViewAsType(source, R.id.highlight_aim_3, "field 'highlightViews'", GameHighlightView.class), Utils.findRequiredViewAsType(source, R.id.highlight_aim_4, "field 'highlightViews'", GameHighlightView.class), Utils.findRequiredViewAsType(source, R.id.highlight_aim_5, "field 'highlightViews'", GameHighlightView.class));
    }

    @Override
    public void unbind() {
        TargetZombieFragment target = this.target;
        // A second unbind on the same binding ends here with the exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields drops the fragment's references to the old view tree; code that
        // touches them afterwards sees null.
        target.zombieRoot = null;
        target.tvTitle = null;
        target.scoreContainer = null;
        target.tvScore = null;
        target.descriptionContainer = null;
        target.aimViews = null;
        target.bloodViews = null;
        target.highlightViews = null;
        // The base class clears its own bindings after this class's fields are cleared.
        super.unbind();
    }
}
