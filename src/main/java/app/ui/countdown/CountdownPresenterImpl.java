/*
 * Forwards each tick to the view's onTick and ignores the tick's time value.
 */
package app.ui.countdown;

import app.ui.base.BasePresenter;

public class CountdownPresenterImpl<V extends CountdownView> extends BasePresenter<V> implements CountdownPresenter<V> {
    public CountdownPresenterImpl() {

    }

    public void tick(Long time) {
        view.onTick();
    }
}
