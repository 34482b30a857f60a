/*
 * Declares an AppDialog subclass that adds no behaviour of its own.
 */
package app.dialog;

import com.pelbelia.plinkit.ui.dialog.base.AppDialog;

public class NoticeDialog extends AppDialog {

}
