/*
 * Binds the paytable fragment's score text and list, and hooks a listener to the root view whose
 * click does nothing; the base binding handles its own part through super. unbind clears the
 * fields, detaches the root listener, calls the base unbind last, and throws if the bindings were
 * already cleared.
 */
package com.pelbelia.plinkit.ui.game.paytable;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaytableFragment_ViewBinding extends BaseFragment_ViewBinding {
  public PaytableFragment target;

  public View rootView;

  public PaytableFragment_ViewBinding(final PaytableFragment target, View source) {
    super(target, source);
    this.target = target;

    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.paytable_recycler, "field 'recycler'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.root, "method 'fakeClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Clicks on the root are consumed without further action.
      }
    });
  }

  @Override
  public void unbind() {
    PaytableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.recycler = null;

    // rootView is kept only so this listener can be removed here; the reference is then dropped
    // along with the others.
    rootView.setOnClickListener(null);
    rootView = null;

    super.unbind();
  }
}
