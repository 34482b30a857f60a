/*
 * Shows a dialog over a blurred background and reports taps to an AppDialogListener. Its image,
 * title, description and two button labels come from resource ids in the arguments. setUpContent
 * fetches the AudioPlaybackManager from the application's component. onCreateView then inflates
 * and binds the layout, optionally plays an error sound, and hides any text or button whose id is
 * 0. Each button or background tap plays a swoosh, notifies the listener and dismisses the dialog,
 * and onDetach sends a final onDismiss to whatever listener is still set.
 */
package com.pelbelia.plinkit.ui.dialog.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.R;

import app.di.AppComponentImpl;
import app.dialog.blur.BackgroundBlurDialog;
import app.media.AudioPlaybackManager;

public class AppDialog extends BackgroundBlurDialog {

    /**
     * Callbacks for the host. After a button tap the listener stays set, so onPositiveClick or
     * onNegativeClick is followed by onDismiss when the fragment detaches.
     */
    public interface AppDialogListener {

        void onPositiveClick();

        void onNegativeClick();

        void onDismiss();
    }

    @BindView(R.id.iv_image) public AppCompatImageView ivImage;
    @BindView(R.id.tv_title) public AppCompatTextView tvTitle;
    @BindView(R.id.tv_subtitle) public AppCompatTextView tvDescription;
    @BindView(R.id.btn_positive) public AppCompatButton btnPositive;
    @BindView(R.id.btn_negative) public AppCompatButton btnNegative;

    /**
     * Set by the caller and may stay null; every use checks it first.
     */
    public AppDialogListener listener;
    public AudioPlaybackManager soundPlayer;

    @Override
    public void setUpContent() {
        // The cast to AppComponentImpl reaches the provider. soundPlayer must be filled here
        // before onCreateView plays the error sound or any click handler runs.
        AppComponentImpl appComponent =
                (AppComponentImpl) ((PlinkitApp) requireActivity().getApplication()).appComponent;

        soundEffects = appComponent.audioPlaybackManagerProvider.get();
        soundPlayer = appComponent.audioPlaybackManagerProvider.get();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_base, container, false);
        // Binding has to come before the argument block, which writes to the bound views.
        ButterKnife.bind(this, view);

        // Without arguments nothing is changed and the layout's own content shows.
        if (getArguments() != null) {

            // getInt and getBoolean give 0 and false for a missing key. A label that was not
            // passed therefore resolves to 0 and is hidden below, and the error sound stays off.
            @DrawableRes int image = getArguments().getInt("ARG_IMAGE");
            @StringRes int title = getArguments().getInt("ARG_TITLE");
            @StringRes int description = getArguments().getInt("ARG_DESCRIPTION");
            @StringRes int positive = getArguments().getInt("ARG_POSITIVE_TEXT");
            @StringRes int negative = getArguments().getInt("ARG_NEGATIVE_TEXT");
            boolean error = getArguments().getBoolean("ARG_ERROR_SOUND");

            if (error) {
                soundPlayer.play(R.raw.error);
            }

            ivImage.setImageResource(image);

            // For example, arguments holding only ARG_TITLE and ARG_POSITIVE_TEXT show the title
            // and one button, and hide the description and the negative button.
            if (title == 0) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }

            if (description == 0) {
                tvDescription.setVisibility(View.GONE);
            } else {
                tvDescription.setText(description);
            }

            if (positive == 0) {
                btnPositive.setVisibility(View.GONE);
            } else {
                btnPositive.setText(positive);
            }

            if (negative == 0) {
                btnNegative.setVisibility(View.GONE);
            } else {
                btnNegative.setText(negative);
            }
        }

        return view;
    }

    @OnClick(R.id.btn_positive)
    void onPositiveButtonClick() {

        soundPlayer.play(R.raw.swoosh_swipe_effect);

        if (listener != null) {
            listener.onPositiveClick();
        }

        // getDialog can be null once the fragment has no dialog, so dismiss is skipped then.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @OnClick(R.id.btn_negative)
    void onNegativeButtonClick() {

        soundPlayer.play(R.raw.swoosh_swipe_effect);

        if (listener != null) {
            listener.onNegativeClick();
        }

        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @OnClick(R.id.root)
    void onRootClick() {

        soundPlayer.play(R.raw.swoosh_swipe_effect);

        if (listener != null) {
            listener.onDismiss();
        }
        // Told once: the detach that follows does not tell the listener again.
        listener = null;

        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * True only when the dialog exists, its window is up and the fragment is not being removed.
     * Right after a dismiss begins, isRemoving turns true and this returns false.
     */
    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing() && !isRemoving();
    }

    /**
     * The listener hears onDismiss on every detach, even when no button or root tap happened.
     * A root tap has told it already and dropped it, so it is not told twice.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
