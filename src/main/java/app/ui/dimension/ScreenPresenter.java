/*
 * Relays each refresh tick to the attached view by calling its refresh method.
 */
package app.ui.dimension;

import app.ui.base.BasePresenter;

public class ScreenPresenter<V extends ScreenView> extends BasePresenter<V> implements ScreenPresenterContract<V> {

	/**
	 * The tick value is ignored.
	 */
	public void onRefreshTick(Long tick) {
		view.refresh();
	}

}
