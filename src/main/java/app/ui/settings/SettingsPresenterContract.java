/*
 * Marker contract for the settings presenter, adding nothing to PresenterContract.
 */
package app.ui.settings;

import app.ui.base.MvpView;
import app.ui.base.PresenterContract;

public interface SettingsPresenterContract<V extends MvpView> extends PresenterContract<V> {
}
