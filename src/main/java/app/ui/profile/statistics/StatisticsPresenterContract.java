/*
 * Marker contract for the statistics presenter, adding nothing to PresenterContract.
 */
package app.ui.profile.statistics;

import app.ui.base.MvpView;
import app.ui.base.PresenterContract;

public interface StatisticsPresenterContract<V extends MvpView> extends PresenterContract<V> {
}
