/*
 * View side of the rating screen: receives the average and the game results to display.
 */
package app.ui.profile.rating;

import com.pelbelia.plinkit.data.network.model.RatingGameResult;

import app.ui.base.MvpView;

import java.util.ArrayList;

public interface RatingView extends MvpView {
    void showRating(int averagePlinks, ArrayList<RatingGameResult> games);
}
