/*
 * Wraps a camera barcode surface, a viewfinder overlay and an optional status text into one
 * layout. Every constructor runs initViews, which inflates either the layout named by the
 * zxing_scanner_layout attribute or the default scanner layout, then finds the child views by id
 * and hands the surface to the viewfinder. ViewfinderCallback sits between the scanner and a
 * caller's BarcodeCallback: it feeds candidate points into the viewfinder's list, then forwards
 * every event. Volume keys switch the torch and report each change to the registered
 * TorchListener.
 */
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.R;

import java.util.List;

public class CompoundBarcodeView extends FrameLayout {
    public BarcodeView barcodeView;
    public ViewfinderView viewFinder;
    public TextView statusView;
    /**
     * May be null; the volume keys still switch the torch, but no one is told.
     */
    public TorchListener torchListener;

    public interface TorchListener {
        void onTorchOn();
        void onTorchOff();
    }

    /**
     * Needs the context from the super constructor, so each constructor calls it right after
     * super. The attribute array is recycled before inflating because only the layout id is read
     * from it. The surface and viewfinder ids are required, and an IllegalArgumentException is
     * thrown when either is missing; the status view is optional and may stay null.
     */
    public final void initViews(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.zxing_view);
        int scannerLayoutId = array.getResourceId(R.styleable.zxing_view_zxing_scanner_layout, R.layout.zxing_barcode_scanner);
        array.recycle();
        inflate(getContext(), scannerLayoutId, this);
        barcodeView = findViewById(R.id.zxing_barcode_surface);
        if (barcodeView == null) {
            throw new IllegalArgumentException("There is no a com.journeyapps.barcodescanner.BarcodeView on provided layout "
                    + "with the id \"zxing_barcode_surface\".");
        }
        viewFinder = findViewById(R.id.zxing_viewfinder_view);
        if (viewFinder == null) {
            throw new IllegalArgumentException("There is no a com.journeyapps.barcodescanner.ViewfinderView on provided layout "
                    + "with the id \"zxing_viewfinder_view\".");
        }
        viewFinder.setCameraPreview(barcodeView);
        statusView = findViewById(R.id.zxing_status_view);
    }

    public CompoundBarcodeView(Context context) {
        super(context);
        // With null attributes, obtainStyledAttributes supplies no value, so getResourceId falls
        // back to the default scanner layout.
        initViews(null);
    }

    public CompoundBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public CompoundBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    public BarcodeView getBarcodeView() {
        return findViewById(R.id.zxing_barcode_surface);
    }

    public TextView getStatusView() {
        return statusView;
    }

    public ViewfinderView getViewFinder() {
        return viewFinder;
    }

    public void setStatusText(String text) {
        // A custom layout may omit the status view, so status text is then silently dropped.
        if (statusView != null){
            statusView.setText(text);
        }
    }

    public void setTorchListener(TorchListener listener) {
        this.torchListener = listener;
    }

    /**
     * Decorator around the caller's callback: results pass straight through, and candidate points
     * are also recorded in the viewfinder before being forwarded.
     */
    public class ViewfinderCallback implements BarcodeCallback {
        public BarcodeCallback delegate;
        public ViewfinderCallback(BarcodeCallback callback) {
            delegate = callback;
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            delegate.barcodeResult(result);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            // Each point is appended to the list the viewfinder keeps. Once the list passes 20
            // entries, the oldest are cut so that 10 remain: at 21 entries, size becomes 11 and
            // subList(0, 11) is cleared, leaving the newest 10.
            for(ResultPoint point : resultPoints) {
                List<ResultPoint> points = viewFinder.possibleResultPoints;
                points.add(point);
                // keep the list of possible points short by dropping the oldest ones
                int size = points.size();
                if (size > 20) {
                    size -= 10;
                    points.subList(0, size).clear();
                }
            }
            // The delegate receives the whole incoming batch, not the trimmed list.
            delegate.possibleResultPoints(resultPoints);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Focus and camera keys are consumed and do nothing. Volume down turns the torch off and
        // volume up turns it on; both notify the listener and return true, so the key does not
        // reach the default handling. Any other key goes to the parent.
        switch (keyCode) {
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                barcodeView.setTorch(false);
                if (torchListener != null) {
                    torchListener.onTorchOff();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                barcodeView.setTorch(true);
                if (torchListener != null) {
                    torchListener.onTorchOn();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
