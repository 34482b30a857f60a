/*
 * Builds a pause dialog whose arguments hold an image, a title and both positive and negative
 * button texts, with no description or error-sound flag.
 */
package app.dialog.game;

import android.os.Bundle;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.dialog.base.AppDialog;

public class GamePauseDialog extends AppDialog {
	public static AppDialog create() {
		final AppDialog dialog = new GamePauseDialog();

		final Bundle arguments = new Bundle();
		arguments.putInt("ARG_IMAGE", R.drawable.ic_game_pause);
		arguments.putInt("ARG_TITLE", R.string.game_pause_title);
		arguments.putInt("ARG_POSITIVE_TEXT", R.string.game_pause_positive_action);
		arguments.putInt("ARG_NEGATIVE_TEXT", R.string.game_pause_negative_action);
		dialog.setArguments(arguments);
		return dialog;
	}
}
