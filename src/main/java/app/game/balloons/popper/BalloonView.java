package app.game.balloons.popper;

import app.ui.base.MvpView;

/**
 * The view side driven by the balloon presenter's timer.
 */
public interface BalloonView extends MvpView {
	/**
	 * Called on every timer tick.
	 */
	void onTick();
}
