/*
 * Shows a score summary over a blurred background and shares a text and an image through the
 * inherited share method. The image starts as shareBitmap, which is written to a JPEG in app
 * storage when the view is created and exposed as a FileProvider URI. The camera button can
 * replace that image with a new photo once the camera permission is granted: a successful capture
 * makes the photo's URI the shareUri. onShareClick falls back to the bitmap image when no photo
 * was taken. onDismiss deletes the file behind shareUri and then notifies dismissCallback.
 */
package com.pelbelia.plinkit.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseActivity;

import app.di.AppComponentImpl;
import app.dialog.blur.BackgroundBlurDialog;
import app.ui.dimension.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShareScoreDialog extends BackgroundBlurDialog {

    /**
     * Passed to checkPermissions when the camera button is pressed; the camera starts only when
     * every entry here is granted.
     */
    public static final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    @BindView(R.id.tv_share_description)
    public AppCompatTextView tvShareDescription;
    @BindView(R.id.text_target_count)
    public AppCompatTextView tvTargetCount;
    @BindView(R.id.summary_background_container)
    public AppCompatImageView ivSummaryBackground;
    @BindView(R.id.iv_trophy)
    public AppCompatImageView ivTrophy;

    /**
     * Filled from the arguments bundle in onViewCreated; without a bundle they stay null and 0,
     * and both the description and the share text use them.
     */
    public String gameName;
    public String gameUrl;
    public int basicAchieve;
    /**
     * Optional; invoked at the end of onDismiss, after the share file is removed.
     */
    public ShareDismissCallback dismissCallback;
    /**
     * The image that is shared and deleted on dismiss: the capture URI after a successful photo,
     * otherwise shareImageUri when it is unset or reports no size.
     */
    public Uri shareUri;
    /**
     * FileProvider URI of shareBitmap written in onViewCreated; null when no bitmap was set or
     * writing failed.
     */
    public Uri shareImageUri;
    /**
     * Set in launchCamera before the camera starts, so onActivityResult can read it back when the
     * photo arrives.
     */
    public Uri captureUri;
    /**
     * Must be assigned before the view is created, because it is only converted in onViewCreated.
     */
    public Bitmap shareBitmap;

    @Override
    public void setUpContent() {
        // The casts assume a PlinkitApp host and a non-null activity; the audio manager from the
        // app component fills the inherited soundEffects field.
        PlinkitApp application = (PlinkitApp) getActivity().getApplication();

        soundEffects = ((AppComponentImpl) application.appComponent).audioPlaybackManagerProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_share_score, container, false);

        // Binding has to happen here, before onViewCreated writes to the bound text views.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            gameName = arguments.getString("ARG_GAME_NAME");
            gameUrl = arguments.getString("ARG_GAME_URL");
            basicAchieve = arguments.getInt("ARG_BASIC_ACHIEVE");
        }

        tvTargetCount.setText(String.valueOf(basicAchieve));
        tvShareDescription.setText(getString(R.string.share_description, gameUrl));

        // Each view creation writes a fresh file, so a recreated view replaces shareImageUri with
        // a new copy.
        if (getActivity() != null && shareBitmap != null) {
            shareImageUri = bitmapToUri(getActivity(), shareBitmap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every result must be granted. An empty grantResults (an interrupted request) counts as
        // refused. The request code is not checked.
        int permissionGranted = 0;

        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                permissionGranted++;
            }
        }

        if (grantResults.length > 0 && permissionGranted == grantResults.length) {
            launchCamera();
        } else {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showMessageRes(R.string.error_permission);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the code launchCamera passes to startActivityForResult; any other result is
        // ignored.
        if (requestCode == 1) {
            Context context = getActivity();

            // A cancelled capture keeps the current shareUri only if the provider reports a
            // nonzero size for it. For example, an earlier photo of 2048 bytes stays; a missing
            // row, a null size or a failed query leave sizeOf at 0, and the bitmap image is used
            // instead.
            if (resultCode != Activity.RESULT_OK) {
                if (context != null) {
                    boolean exists = false;

                    if (shareUri != null && shareUri.getPath() != null) {
                        ContentResolver contentResolver = context.getContentResolver();

                        long sizeOf = 0;

                        Cursor c = null;
                        try {
                            c = contentResolver.query(shareUri, new String[]{
                                    OpenableColumns.SIZE
                            }, null, null, null);
                            if (c.moveToFirst()) {
                                if (!c.isNull(0)) {
                                    sizeOf = c.getLong(0);
                                }
                            }
                        } catch (Exception e) {
                            Log.w("DocumentFile", "Failed query: " + e);
                        } finally {
                            // Runs even when the query throws, so any opened cursor is released.
                            closeQuietly(c);
                        }

                        exists = (sizeOf != 0);
                    }

                    if (!exists) {
                        shareUri = shareImageUri;
                    }
                }
            } else {
                // On success the camera has written into the file behind captureUri, so that photo
                // becomes the share image.
                if (context != null && captureUri != null) {
                    shareUri = captureUri;
                    // The bound views may already be cleared after view teardown, hence the null
                    // checks.
                    if (ivSummaryBackground != null && ivTrophy != null) {
                        // The trophy is hidden so that the photo, center-cropped with 10 dp
                        // rounded corners, fills the summary background.
                        ivTrophy.setVisibility(View.GONE);
                        Glide
                                .with(context)
                                .load(captureUri)
                                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(10))))
                                .into(ivSummaryBackground);
                    }
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (getActivity() != null) {
            // The file at the URI path is deleted only when it is a regular file, so a path that
            // does not exist or that names a directory is left alone.
            if (shareUri != null && shareUri.getPath() != null) {
                File file = new File(shareUri.getPath());
                if (file.isFile()) {
                    file.delete();
                }
            }
        }

        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    @OnClick(R.id.btn_camera)
    void onCameraClick() {
        Activity activity = getActivity();

        if (activity != null) {
            // Request code 3 goes to checkPermissions. When it returns false, the camera is
            // started later by onRequestPermissionsResult, and only if all results are granted.
            boolean enableToUseCamera = ((BaseActivity) activity).checkPermissions(cameraPermissions, 3);

            if (enableToUseCamera) {
                launchCamera();
            }
        }
    }

    @OnClick(R.id.btn_share)
    void onShareClick() {
        // Four parts: the title, the description with the game URL, a blank line then the game
        // name, and the summary with the target count.
        String text = getString(R.string.share_title) + "\n" +
                getString(R.string.share_description, gameUrl) + "\n" +
                "\n" + gameName + "\n" +
                getString(R.string.share_summary_text, basicAchieve);

        // With no captured photo, the bitmap copy is shared; if both are null, share receives
        // null.
        if (shareUri == null) {
            shareUri = shareImageUri;
        }

        share(text, shareUri);
    }

    @OnClick(R.id.btn_close)
    void onCloseClick() {
        dismiss();
    }

    public final void launchCamera() {
        Activity activity = getActivity();

        if (activity != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Proceeds only when some installed app handles image capture; otherwise the tap does
            // nothing.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                File photoFile = null;

                try {
                    photoFile = createImageFile(activity);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                }

                // If creating the file failed, photoFile is null and the camera is not started.
                if (photoFile != null) {
                    // The authority is the package name plus ".fileprovider" and must match the
                    // app's declared FileProvider; bitmapToUri uses the same authority.
                    captureUri = FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".fileprovider",
                            photoFile);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);

                    startActivityForResult(intent, 1);
                }
            }
        }
    }

    public final File createImageFile(Context context) throws IOException {
        // The prefix has the form JPEG_<timestamp>_, and createTempFile appends unique digits, so
        // two calls in the same second still get different .jpg files. A null storage directory
        // makes createTempFile use the default temp directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory, writes the bytes to a new file from
     * createImageFile and returns its FileProvider URI; an IOException is printed and null is
     * returned.
     */
    private Uri bitmapToUri(Context context, Bitmap bitmap) {
        File photoFile = null;
        Uri result = null;

        try {
            photoFile = createImageFile(context);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            byte[] byteArrayImage = baos.toByteArray();

            FileOutputStream fos = new FileOutputStream(photoFile);
            fos.write(byteArrayImage);
            fos.flush();
            fos.close();

            result = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider",
                    photoFile);

        } catch (IOException ex) {
            // Error occurred while creating or writing the File
            ex.printStackTrace();
        }

        return result;
    }

    // Closes the cursor if one was opened
    private static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Implemented by callers that need to know when the dialog closes; onDismissed runs after the
     * share file is deleted.
     */
    public interface ShareDismissCallback {

        void onDismissed();

    }

}
