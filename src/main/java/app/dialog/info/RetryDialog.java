/*
 * Declares an AppDialog subclass that adds no behaviour of its own.
 */
package app.dialog.info;

import com.pelbelia.plinkit.ui.dialog.base.AppDialog;

public class RetryDialog extends AppDialog {

}
