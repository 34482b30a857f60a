package app.game.presenter;

import android.view.View;

import com.pelbelia.plinkit.ui.game.GameActivity;

import app.dialog.blur.DialogListenerAdapter;

public class PauseDialogListener extends DialogListenerAdapter {
    public final GameActivity activity;

    public PauseDialogListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public void onPositiveClick() {
        // The check stops a repeated click or dismiss from setting STATE_RESUME again and re-showing
        // the pause button.
        if (this.activity.gameState != GameActivity.STATE_RESUME) {
            this.activity.setGameState(GameActivity.STATE_RESUME);
            this.activity.btnPause.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNegativeClick() {
        // The negative choice goes through the static helper rather than setGameState.
        GameActivity.goToState(this.activity, GameActivity.STATE_OVER);
    }

    @Override
    public void onDismiss() {
        // Dismissing acts like the positive choice, but only while the game is still paused.
        if (this.activity.gameState == GameActivity.STATE_PAUSE) {
            this.activity.setGameState(GameActivity.STATE_RESUME);
            this.activity.btnPause.setVisibility(View.VISIBLE);
        }
    }
}
