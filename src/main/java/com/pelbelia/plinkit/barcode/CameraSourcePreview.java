package com.pelbelia.plinkit.barcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.common.camera.CameraSource;

import java.io.IOException;

/**
 * Holds the camera of the QR screen: startIfReady starts it once a start was requested, stop stops
 * it.
 */
public class CameraSourcePreview extends FrameLayout {

    public CameraSource cameraSource;
    public boolean startRequested;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startIfReady() throws IOException {
        if (startRequested && cameraSource != null) {
            cameraSource.start();
            startRequested = false;
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }
}
