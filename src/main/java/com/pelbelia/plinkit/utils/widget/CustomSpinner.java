/*
 * Spinner that tracks whether its dropdown is open and turns an arrow image to match. A click
 * marks it expanded and rotates the arrow to 180 degrees; the next window focus gain while
 * expanded clears the flag and rotates the arrow back to 0. The arrow is reached by casting the
 * listener to ProfileRatingFragment, so any listener set here must be that fragment or the cast
 * throws.
 */
package com.pelbelia.plinkit.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import com.pelbelia.plinkit.ui.profile.rating.ProfileRatingFragment;

public class CustomSpinner extends AppCompatSpinner {

    public boolean isSpinnerExpanded;
    public SpinnerEventsListener spinnerEventsListener;

    public CustomSpinner(Context context) {
        super(context);
        isSpinnerExpanded = false;
    }

    public CustomSpinner(Context context, int mode) {
        super(context, mode);
        isSpinnerExpanded = false;
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        isSpinnerExpanded = false;
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
        isSpinnerExpanded = false;
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isSpinnerExpanded = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus gains while collapsed are ignored, so the arrow resets only after a click has
        // expanded the spinner.
        if (isSpinnerExpanded && hasFocus) {
            isSpinnerExpanded = false;
            // the window regains focus once the expanded spinner popup has closed
            if (spinnerEventsListener != null)
                ((ProfileRatingFragment) spinnerEventsListener).ivSpinnerArrow.animate().rotation(0).start(); //reset arrow

        }
    }

    @Override
    public boolean performClick() {
        isSpinnerExpanded = true;
        // the listener is the rating fragment, which owns the arrow view
        if (spinnerEventsListener != null)
            ((ProfileRatingFragment) spinnerEventsListener).ivSpinnerArrow.animate().rotation(180).start(); //rotate arrow

        return super.performClick();
    }

    public void setSpinnerEventsListener(CustomSpinner.SpinnerEventsListener onSpinnerEventsListener) {
        this.spinnerEventsListener = onSpinnerEventsListener;

    }

    /**
     * Declares no methods; it only types the listener field before the cast to the fragment.
     */
    public interface SpinnerEventsListener {
    }
}
