package ui.profile;

import app.ui.base.MvpView;
import app.ui.base.PresenterContract;

/**
 * Adds no members of its own to PresenterContract.
 */
public interface ProfileView<V extends MvpView> extends PresenterContract<V> {
}
