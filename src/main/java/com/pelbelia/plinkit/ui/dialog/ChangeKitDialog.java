/*
 * Shows the change-kit dialog, whose retry and new-connection buttons are wired in the binding.
 * setUpContent fetches the sound player and onViewCreated plays the error sound. Cancelling the
 * dialog disconnects the home activity's service.
 */
package com.pelbelia.plinkit.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.di.AppComponentImpl;
import app.dialog.blur.BackgroundBlurDialog;

import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.home.HomeActivity;

public class ChangeKitDialog extends BackgroundBlurDialog {

    @BindView(R.id.btn_retry)
    public AppCompatButton btnRetry;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_change_kit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUpContent() {
        // The application must be a PlinkitApp with an AppComponentImpl component, or these casts
        // throw.
        soundEffects = ((AppComponentImpl) ((PlinkitApp) getActivity().getApplication())
                .appComponent)
                .audioPlaybackManagerProvider
                .get();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            // The listener must be a HomeActivity.ChangeKitCallback, which carries the home
            // activity; any other type makes this cast throw. With no listener, cancelling does
            // nothing.
            final HomeActivity activity = ((HomeActivity.ChangeKitCallback) listener).homeActivity;
            activity.service.disconnect();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        soundEffects.play(R.raw.error);
    }

    /**
     * Set by the owner before showing. The cancel path and both button handlers in the binding
     * read it.
     */
    public ChangeKitListener listener;

    /**
     * Declares no methods, so callers reach the home activity through the ChangeKitCallback cast.
     */
    public interface ChangeKitListener {

    }

}
