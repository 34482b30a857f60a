/*
 * Connects AppDialog's bound fields and click methods to views in the inflated layout, and undoes
 * that in unbind. The constructor resolves each id and casts it to the field's type. For the two
 * buttons and the root it installs a click listener that calls the matching AppDialog method. The
 * clickable views are kept so unbind can clear their listeners.
 */
package com.pelbelia.plinkit.ui.dialog.base;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;

public class AppDialog_ViewBinding implements Unbinder {
  public AppDialog target;

  public View positiveButtonView;

  public View negativeButtonView;

  /**
   * Held only for unbind; AppDialog has no field for the root, just its click method.
   */
  public View rootView;

  public AppDialog_ViewBinding(AppDialog target, View source) {
    this.target = target;

    // A missing view, or a view of another type, fails here with an exception that names the
    // field.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvDescription'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'btnPositive' and method 'onPositiveButtonClick'");
    target.btnPositive = Utils.castView(view, R.id.btn_positive, "field 'btnPositive'", AppCompatButton.class);
    positiveButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_negative, "field 'btnNegative' and method 'onNegativeButtonClick'");
    target.btnNegative = Utils.castView(view, R.id.btn_negative, "field 'btnNegative'", AppCompatButton.class);
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onRootClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws. Otherwise target is cleared first, then the
    // fields are nulled and the listeners removed, so the views no longer call into the dialog.
    AppDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.btnPositive = null;
    target.btnNegative = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
