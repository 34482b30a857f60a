/*
 * Builds a device-disconnected dialog from fragment arguments holding image, title and description
 * resource ids and an error-sound flag.
 */
package app.dialog;

import android.os.Bundle;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.dialog.base.AppDialog;

public class DeviceDisconnectedDialog extends AppDialog {

	public static AppDialog create() {
		final AppDialog dialog = new DeviceDisconnectedDialog();

		final Bundle arguments = new Bundle();
		arguments.putInt("ARG_IMAGE", R.drawable.ic_device_disconnected);
		arguments.putInt("ARG_TITLE", R.string.error_device_title);
		arguments.putInt("ARG_DESCRIPTION", R.string.error_device_description);
		// No button text key is put in the arguments, unlike the Bluetooth error dialog.
		arguments.putBoolean("ARG_ERROR_SOUND", true);
		dialog.setArguments(arguments);
		return dialog;
	}

}
