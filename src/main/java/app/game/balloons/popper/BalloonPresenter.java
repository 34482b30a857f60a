package app.game.balloons.popper;

import app.ui.base.BasePresenter;

public class BalloonPresenter<V extends BalloonView> extends BasePresenter<V> implements BalloonPresenterContract<V> {

	/**
	 * The tick value is ignored. The attached view is cast, so it must be a BalloonView.
	 */
	public void onTimerTick(Long tick) {
		((BalloonView) view).onTick();
	}

}
