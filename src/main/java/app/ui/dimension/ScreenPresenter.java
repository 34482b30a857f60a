package app.ui.dimension;

import app.ui.base.BasePresenter;

public class ScreenPresenter<V extends ScreenView> extends BasePresenter<V> implements ScreenPresenterContract<V> {

	/**
	 * The tick value is ignored. The attached view is cast, so it must be a ScreenView.
	 */
	public void onRefreshTick(Long tick) {
		((ScreenView) view).refresh();
	}

}
