/*
 * Marker contract for the profile presenter, adding nothing to PresenterContract.
 */
package ui.profile;

import app.ui.base.MvpView;
import app.ui.base.PresenterContract;

public interface ProfilePresenterContract<V extends MvpView> extends PresenterContract<V> {
}
