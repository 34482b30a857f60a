/*
 * Keeps the signed-in account both in memory and in preferences, building it from a JWT's payload.
 * The constructor restores the JSON saved under user_account. saveToken stores the raw token, then
 * decodes its middle segment with Gson into a UserAccount. It saves that account and swaps it in
 * as the in-memory copy. Other classes read the public account field.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;

import com.pelbelia.plinkit.data.account.UserAccount;

import app.prefs.PreferenceStore;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringWriter;

public class UserAccountManager {

    public PreferenceStore preferences;

    public Gson gson;

    public UserAccount account;

    public UserAccountManager(PreferenceStore preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
        String json = preferences.getString("user_account");
        if (!TextUtils.isEmpty(json)) {
            account = gson.fromJson(json, UserAccount.class);
        }
    }

    public void saveToken(String token) {
        preferences.putString("user_token", token);
        String payload = extractPayload(token);
        UserAccount user = gson.fromJson(payload, UserAccount.class);
        // Serialized like Gson's toJson: a missing account is stored as JSON null
        String json = gson.toJson(user);
        preferences.putString("user_account", json);
        account = user;
    }

    // Decodes the middle (payload) part of the JWT
    private String extractPayload(String token) {
        // Takes the text between the first and last dot, so "a.b.c" gives "b"; a token with fewer
        // than two dots makes substring throw.
        String body = token.substring(token.indexOf(".") + 1, token.lastIndexOf("."));
        // URL_SAFE matches the base64url alphabet of JWT segments; the bytes become text in the
        // platform's default charset.
        return new String(Base64.decode(body, Base64.URL_SAFE));
    }
}
