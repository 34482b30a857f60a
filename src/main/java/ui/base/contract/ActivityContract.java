/*
 * Empty interface that extends MvpView and adds no members of its own.
 */
package ui.base.contract;

import app.ui.base.MvpView;

public interface ActivityContract extends MvpView {
}
