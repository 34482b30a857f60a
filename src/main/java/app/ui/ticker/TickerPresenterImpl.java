/*
 * Forwards each tick to the view's onTick and ignores the tick's time value.
 */
package app.ui.ticker;

import app.ui.base.BasePresenter;

public class TickerPresenterImpl<V extends TickerView> extends BasePresenter<V> implements TickerPresenter<V> {
    public TickerPresenterImpl() {

    }

    public void tick(Long time) {
        view.onTick();
    }
}
