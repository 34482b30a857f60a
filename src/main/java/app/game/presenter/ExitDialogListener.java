/*
 * Finishes the given game activity whenever the dialog it listens to is dismissed; other callbacks
 * fall back to DialogListenerAdapter.
 */
package app.game.presenter;

import com.pelbelia.plinkit.ui.game.GameActivity;

import app.dialog.blur.DialogListenerAdapter;

public class ExitDialogListener extends DialogListenerAdapter {
    public final GameActivity activity;

    public ExitDialogListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public void onDismiss() {
        this.activity.finish();
    }
}
