/*
 * Declares a generic pairing presenter that adds nothing beyond BasePresenter.
 */
package app.pair;

import app.ui.base.BasePresenter;
import app.ui.base.PresenterContract;

public class PairPresenter<V extends PairView> extends BasePresenter<V> implements PresenterContract<V> {

}
