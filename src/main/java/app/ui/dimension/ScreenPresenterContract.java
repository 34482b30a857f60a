/*
 * Marker contract for screen presenters; adds nothing to the base contract.
 */
package app.ui.dimension;

import app.ui.base.MvpView;
import app.ui.base.PresenterContract;

public interface ScreenPresenterContract<V extends MvpView> extends PresenterContract<V> {

}
