package app.ui.auth;

public interface AuthRouter {
    void openSignUp();
    /**
     * Navigation targets used after authentication.
     */
    void openHome();
}
