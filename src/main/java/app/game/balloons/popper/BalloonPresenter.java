/*
 * Relays each timer tick to the attached view by calling its onTick method.
 */
package app.game.balloons.popper;

import app.ui.base.BasePresenter;

public class BalloonPresenter<V extends BalloonView> extends BasePresenter<V> implements BalloonPresenterContract<V> {

	/**
	 * The tick value is ignored.
	 */
	public void onTimerTick(Long tick) {
		view.onTick();
	}

}
