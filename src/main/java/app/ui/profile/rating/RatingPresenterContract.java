/*
 * Marker contract for the rating presenter, adding nothing to PresenterContract.
 */
package app.ui.profile.rating;

import app.ui.base.MvpView;
import app.ui.base.PresenterContract;

public interface RatingPresenterContract<V extends MvpView> extends PresenterContract<V> {
}
