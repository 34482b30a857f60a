/*
 * Routes the user onward from the account held in memory. The "default" scope goes to home, the
 * "nickname" scope to the nickname screen with a saved suggestion, and no account at all to login.
 * It reads the account that UserAccountManager restored or last saved, so a new token must go
 * through saveToken before this check sees it.
 */
package app.ui.settings;

import com.pelbelia.plinkit.data.account.UserAccount;

import app.prefs.PreferenceStore;
import app.ui.base.BasePresenter;
import app.util.UserAccountManager;

public class SettingsPresenter<V extends SettingsView>
        extends BasePresenter<V> implements SettingsPresenterContract<V> {

    public UserAccountManager userAccountManager;

    public PreferenceStore preferences;

    public SettingsPresenter(
        UserAccountManager userAccountManager,
        PreferenceStore preferences
    ) {
        this.userAccountManager = userAccountManager;
        this.preferences = preferences;
    }

    public void checkAccount(Long tick) {
        UserAccount account = userAccountManager.account;
        if (account != null) {
            String scope = account.getScope();
            // A scope matching neither case opens no screen.
            switch (scope) {
                case "default": {
                    view.openHomeScreen();
                    break;
                }
                case "nickname": {
                    // The suggestion is read under user_suggested_nickname; this class only reads
                    // that key, never writes it.
                    String suggestedNickname = preferences.getString("user_suggested_nickname");
                    view.openNicknameScreen(suggestedNickname);
                    break;
                }
            }
        } else {
            // With no account held, the login screen opens.
            view.openLoginScreen();
        }
    }
}
