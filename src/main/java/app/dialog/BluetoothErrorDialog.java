/*
 * Builds a Bluetooth error dialog. It packs the image, title, description and positive-button
 * resource ids, plus a flag that turns on the error sound, into the fragment arguments.
 */
package app.dialog;

import android.os.Bundle;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.dialog.base.AppDialog;

public class BluetoothErrorDialog extends AppDialog {

	public static AppDialog create() {
		final AppDialog dialog = new BluetoothErrorDialog();

		final Bundle arguments = new Bundle();
		arguments.putInt("ARG_IMAGE", R.drawable.ic_bt_disabled);
		arguments.putInt("ARG_TITLE", R.string.error_bluetooth_title);
		arguments.putInt("ARG_DESCRIPTION", R.string.error_bluetooth_description);
		arguments.putInt("ARG_POSITIVE_TEXT", R.string.error_bluetooth_positive_action);
		// Only a positive button text is set here. No negative text key is put in the arguments.
		arguments.putBoolean("ARG_ERROR_SOUND", true);
		dialog.setArguments(arguments);
		return dialog;
	}

}
