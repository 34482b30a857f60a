/*
 * Mutable list of blur dialogs; callers edit entries directly.
 */
package app.util;

import app.dialog.blur.BackgroundBlurDialog;

import java.util.ArrayList;
import java.util.List;

public final class DialogStack {

    public final List<BackgroundBlurDialog> entries = new ArrayList<>();
}
