/*
 * Marker contract for balloon presenters; adds nothing to the base contract.
 */
package app.game.balloons.popper;

import app.ui.base.MvpView;
import app.ui.base.PresenterContract;

public interface BalloonPresenterContract<V extends MvpView> extends PresenterContract<V> {

}
