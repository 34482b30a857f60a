/*
 * Binds the switch of EarphonesDialog and sets its handlers. Toggling the switch only plays a
 * swoosh. OK plays a swoosh, stores should_show_earphones_dialog as false if the switch is on, and
 * closes the dialog. unbind removes both listeners and the field.
 */
package com.pelbelia.plinkit.ui.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;

public class EarphonesDialog_ViewBinding implements Unbinder {
  public EarphonesDialog target;

  public View notShowView;

  public View okView;

  public EarphonesDialog_ViewBinding(final EarphonesDialog target, View source) {
    this.target = target;

    View view;
    // The same view backs the notShow field and the checked-change handler, and castView throws
    // unless it is a Switch.
    view = Utils.findRequiredView(source, R.id.not_show, "field 'notShow' and method 'onCheckedChanged'");
    target.notShow = Utils.castView(view, R.id.not_show, "field 'notShow'", Switch.class);
    notShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Toggling stores nothing; the switch is only read when OK is clicked.
        target.soundEffects.play(R.raw.swoosh_swipe_effect);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundEffects.play(R.raw.swoosh_swipe_effect);
        // Example: with the switch on, OK writes false and closes. With it off, OK only closes and
        // leaves any earlier stored value as it was.
        if (target.notShow.isChecked())
          target.preferences.putBoolean("should_show_earphones_dialog", false);
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    EarphonesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field and both listeners are cleared, so neither view keeps the dialog reachable.
    target.notShow = null;

    ((CompoundButton) notShowView).setOnCheckedChangeListener(null);
    notShowView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
