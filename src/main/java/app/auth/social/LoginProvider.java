/*
 * Social login base: startLogin begins a flow, onActivityResult is fed the activity's result, and
 * LoginListener receives outcomes.
 */
package app.auth.social;

import android.content.Intent;

public abstract class LoginProvider {

    public abstract void startLogin();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public interface LoginListener {
        void onLoginSuccess(String socialToken, String socialProvider);
        void onLoginError(String message);
        void onLoginCancel();
    }
}
