/*
 * Shows an earphones notice with a switch and an OK button, both wired in the binding.
 * setUpContent takes the sound player and the preference store from the app component, and
 * onViewCreated plays the error sound.
 */
package com.pelbelia.plinkit.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.prefs.PreferenceStore;
import app.di.AppComponentImpl;
import app.dialog.blur.BackgroundBlurDialog;

import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.R;

public class EarphonesDialog extends BackgroundBlurDialog {

    /**
     * Set in setUpContent and null before it runs.
     */
    public PreferenceStore preferences;
    @BindView(R.id.not_show)
    public Switch notShow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_earphones, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUpContent() {
        // The casts require the application to be a PlinkitApp with an AppComponentImpl component.
        AppComponentImpl component = (AppComponentImpl) ((PlinkitApp) getActivity().getApplication())
                .appComponent;
        soundEffects = component.audioPlaybackManagerProvider.get();
        // The binding's OK handler reads both soundEffects and preferences.
        preferences = component.preferenceStoreProvider.get();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // soundEffects must already be set by setUpContent before this runs.
        soundEffects.play(R.raw.error);
    }

}
