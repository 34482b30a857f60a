/*
 * Binds the rating fragment's average container, average text, recycler, spinner and arrow image
 * into its fields. It also wires the "sort by" text so that a debounced click opens the spinner.
 * The constructor also fetches two dropdown drawables from the source view's context. unbind
 * clears the fields and the click listener before calling the base unbind, and a second call
 * throws.
 */
package com.pelbelia.plinkit.ui.profile.rating;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;
import com.pelbelia.plinkit.utils.widget.CustomSpinner;

import androidx.core.content.ContextCompat;

public class ProfileRatingFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ProfileRatingFragment target;

  public View sortByView;

  public ProfileRatingFragment_ViewBinding(final ProfileRatingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.averageContainer = Utils.findRequiredViewAsType(source, R.id.average_container, "field 'averageContainer'", LinearLayout.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", AppCompatTextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv_rating, "field 'recycler'", RecyclerView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", CustomSpinner.class);
    target.ivSpinnerArrow = Utils.findRequiredViewAsType(source, R.id.iv_spinner_arrow, "field 'ivSpinnerArrow'", AppCompatImageView.class);
    View view;
    // The sort-by view has no field in the fragment and is kept here only so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_sort_by, "method 'onToggleSpinner'");
    sortByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        CustomSpinner spinner = target.spinner;
        // If the spinner field is null, the click does nothing.
        if (spinner != null) {
          // Performing a click on the spinner opens its dropdown, the same as tapping the spinner
          // itself.
          spinner.performClick();
        }
      }
    });
    Context context = source.getContext();
    // The results of these lookups are not used
    ContextCompat.getDrawable(context, R.drawable.ic_dropdown_active);
    context.getDrawable(R.drawable.ic_dropdown_not_active);
  }

  @Override
  public void unbind() {
    ProfileRatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled, a repeated unbind throws instead of clearing the fields twice.
    this.target = null;

    target.averageContainer = null;
    target.tvAverage = null;
    target.recycler = null;
    target.spinner = null;
    target.ivSpinnerArrow = null;

    // Detaching the listener releases the anonymous class's reference to the fragment.
    sortByView.setOnClickListener(null);
    sortByView = null;

    super.unbind();
  }
}
