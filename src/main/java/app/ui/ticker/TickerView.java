/*
 * Single callback that TickerPresenterImpl invokes on every tick.
 */
package app.ui.ticker;

import app.ui.base.MvpView;

public interface TickerView extends MvpView {
    void onTick();
}
