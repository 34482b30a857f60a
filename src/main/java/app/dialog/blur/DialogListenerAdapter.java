/*
 * Implements all three AppDialog listener callbacks as empty methods, so subclasses override only
 * those they need.
 */
package app.dialog.blur;

import com.pelbelia.plinkit.ui.dialog.base.AppDialog;

public abstract class DialogListenerAdapter implements AppDialog.AppDialogListener
{

	@Override
	public void onPositiveClick()
	{

	}

	@Override
	public void onNegativeClick()
	{

	}

	@Override
	public void onDismiss()
	{

	}
}
