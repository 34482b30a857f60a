package app.ui.dimension;

import app.ui.base.MvpView;

/**
 * The view side driven by the screen presenter's refresh ticks.
 */
public interface ScreenView extends MvpView {
	/**
	 * Called on every refresh tick.
	 */
	void refresh();
}
