/*
 * Shows the winning position and target count over a blurred background. A share tap writes a
 * bundled image to a PNG in app storage and passes its FileProvider URI, together with a formatted
 * text, to the inherited share method. onViewCreated reads the position, count and URL from the
 * arguments and styles the position text inside the description. Each dismissal, whether from the
 * continue button or otherwise, notifies dismissCallback.
 */
package com.pelbelia.plinkit.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.R;

import app.di.AppComponentImpl;
import app.dialog.blur.BackgroundBlurDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class WinningAnnouncementDialog extends BackgroundBlurDialog {

    @BindView(R.id.text_target_count)
    public AppCompatTextView tvTargetCount;
    @BindView(R.id.tv_description)
    public AppCompatTextView tvDescription;

    /**
     * Filled from arguments in onViewCreated, defaulting to 0 and null without a bundle;
     * onShareClick reads the same values.
     */
    public int basicAchieve;
    public int winningPosition;
    public String gameUrl;
    public WinningDismissCallback dismissCallback;

    @Override
    public void setUpContent() {
        // The casts assume a PlinkitApp host and a non-null activity; the audio manager fills the
        // inherited soundEffects field.
        PlinkitApp application = (PlinkitApp) getActivity().getApplication();

        soundEffects = ((AppComponentImpl) application.appComponent).audioPlaybackManagerProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_winning_announcement, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            basicAchieve = arguments.getInt("ARG_BASIC_ACHIEVE");
            winningPosition = arguments.getInt("ARG_WINNING_POSITION");
            gameUrl = arguments.getString("ARG_GAME_URL");
        }

        // The position text is formatted on its own first, so that its length can size the styled
        // range.
        String formatWinning = getString(R.string.winning_position_text, winningPosition);
        String winningDescription = getString(R.string.winning_description, formatWinning);

        SpannableString winningSpannable = new SpannableString(winningDescription);
        // Each span starts at offset 9 and spans the position text's length: a 4-character
        // position text is styled over characters 9 to 13 (end exclusive). The description must be
        // at least that long.
        winningSpannable.setSpan(new RelativeSizeSpan(1.5f), 9, formatWinning.length() + 9, 0);

        if (getActivity() != null) {
            // Only the style flags of the asset font reach the text through StyleSpan; the red
            // colour comes from resources, and both need a non-null activity.
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Sarabun-Light.ttf");
            winningSpannable.setSpan(new StyleSpan(tf.getStyle()), 9, formatWinning.length() + 9, 0);
            winningSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.text_red)), 9, formatWinning.length() + 9, 0);
        }

        tvTargetCount.setText(String.valueOf(basicAchieve));
        tvDescription.setText(winningSpannable);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Optional callback; runs after the base dismissal on every close.
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    @OnClick(R.id.btn_share)
    void onShareClick() {
        String text = getString(R.string.winning_share_text, getString(R.string.winning_position_text, winningPosition), basicAchieve, gameUrl);

        Uri imageUri = null;

        if (getContext() != null) {
            // Each share tap decodes the bundled drawable and writes it to a new PNG with a unique
            // temp-file name.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_share_winning);

            File photoFolder = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            File f = null;
            try {
                // Any failure while writing the file or resolving its URI is printed and leaves
                // imageUri null, so the text is still shared without an image.
                f = File.createTempFile("winning_share", ".png", photoFolder);
                OutputStream outStream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
                outStream.close();

                imageUri = FileProvider.getUriForFile(getContext(),
                        getContext().getPackageName() + ".fileprovider",
                        f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        share(text, imageUri);
    }

    @OnClick(R.id.btn_continue)
    void onContinueClick() {
        dismiss();
    }

    /**
     * onDismissed is called from onDismiss each time the dialog closes.
     */
    public interface WinningDismissCallback {

        void onDismissed();

    }

}
