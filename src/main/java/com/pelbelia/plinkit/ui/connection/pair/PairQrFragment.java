/*
 * Runs the camera page of pairing. onViewCreated builds a barcode detector and a CameraSource that
 * feeds it, and stores the source in scanner. onResume hands scanner to the preview and starts it,
 * onPause stops the preview, and onDestroy releases the source. Each detection posts the first
 * barcode's raw value to the main thread. A value starting with PLINKIT_ stops the preview and
 * goes to the first fragment of the fragment manager as a pairing code; any other value is
 * reported as a wrong code.
 */
package com.pelbelia.plinkit.ui.connection.pair;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindView;

import app.core.common.camera.CameraSource;
import app.pair.ui.PairListener;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.barcode.CameraSourcePreview;
import com.pelbelia.plinkit.ui.base.BaseFragment;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

public class PairQrFragment extends BaseFragment {

    @BindView(R.id.preview)
    public CameraSourcePreview mPreview;
    /**
     * Built in onViewCreated and given to mPreview on every resume. If starting fails it is set to
     * null, and later resumes no longer start the camera.
     */
    public CameraSource scanner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pair_qr;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPreview != null) {
            // After onResume the preview holds the source, so it is released through mPreview and
            // the field is nulled, leaving nothing for a later call to release.
            CameraSource cameraSource = mPreview.cameraSource;
            if (cameraSource != null) {
                cameraSource.release();
                mPreview.cameraSource = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPreview != null) {
            mPreview.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scanner != null) {
            try {
                mPreview.cameraSource = scanner;
                mPreview.startRequested = true;
                // If startIfReady throws IOException, the source is released and dropped.
                mPreview.startIfReady();
            } catch (IOException e) {
                scanner.release();
                scanner = null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Detector<Barcode> detector = new BarcodeDetector.Builder(hostContext).build();

        detector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections arrive on the camera thread; the code is handled on the main thread.
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Only the first barcode in a frame is used, and frames with none are ignored.
                // Every frame with a barcode posts a call, so the same code can arrive more than
                // once until the preview is stopped.
                if (barcodes.size() > 0) {
                    String data = barcodes.valueAt(0).rawValue;
                    new Handler(Looper.getMainLooper()).post(() -> onCodeScanned(data));
                }
            }

            // The first fragment in getFragmentManager() must implement PairListener, or the cast
            // throws.
            public void onCodeScanned(String data) {
                // Example: PLINKIT_ABC stops the preview and is sent as a pairing code. Any other
                // text only reports a wrong code, and scanning goes on.
                if (data.startsWith("PLINKIT_")) {
                    if (mPreview != null) {
                        mPreview.stop();
                    }
                    ((PairListener) getFragmentManager().getFragments().get(0)).onPairingCodeScanned(data);
                } else {
                    ((PairListener) getFragmentManager().getFragments().get(0)).onWrongCodeScanned();
                }
            }
        });

        CameraSource cameraSource = new CameraSource();
        // hostContext must be set before the view is created; otherwise this throws before any
        // source is stored in scanner.
        if (hostContext == null) {
            throw new IllegalArgumentException("No context supplied.");
        }
        cameraSource.context = hostContext;
        cameraSource.facing = 0;
        cameraSource.requestedPreviewWidth = 1600;
        cameraSource.requestedPreviewHeight = 1024;
        cameraSource.requestedFps = 15.0f;
        cameraSource.focusMode = "continuous-picture";
        cameraSource.flashMode = null;
        // The frame processor is an inner instance of this source and passes camera frames to the
        // detector configured above.
        cameraSource.frameProcessor = cameraSource.new FrameProcessor(detector);

        scanner = cameraSource;
    }
}
