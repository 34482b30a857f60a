/*
 * Two navigation callbacks: report an email error, or open home.
 */
package app.ui.auth;

public interface AuthRouter {
    void showEmailError();
    void openHome();
}
