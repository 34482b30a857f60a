/*
 * Single callback that CountdownPresenterImpl invokes on every tick.
 */
package app.ui.countdown;

import app.ui.base.MvpView;

public interface CountdownView extends MvpView {
    void onTick();
}
