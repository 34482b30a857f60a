/*
 * Empty marker interface that types presenters by the view they drive.
 */
package app.ui.base;

public interface PresenterContract<V extends MvpView> {
}
