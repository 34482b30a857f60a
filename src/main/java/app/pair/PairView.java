/*
 * Declares a view contract for pairing that adds nothing to MvpView.
 */
package app.pair;

import app.ui.base.MvpView;

public interface PairView extends MvpView {

}
