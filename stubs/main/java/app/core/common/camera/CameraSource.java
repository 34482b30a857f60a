// Stand-in for the camera behind QR pairing (the camera is a device): while started it captures, requestedFps
// times a second on an Rx computation thread, the picture in front of its lens (scene, set by a test or a tool) as
// a frame and hands it to frameProcessor, whose detector decodes it; with nothing in front of the lens it captures
// nothing. Only the members PairQrFragment and CameraSourcePreview use.
package app.core.common.camera;

import android.content.Context;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class CameraSource {

    /** What the lens sees: the frame this camera captures, or null when nothing is in front of it. */
    public static volatile Frame scene;

    public Context context;
    public int facing;
    public int requestedPreviewWidth;
    public int requestedPreviewHeight;
    public float requestedFps;
    public String focusMode;
    public String flashMode;
    public FrameProcessor frameProcessor;

    private Disposable capture;

    public synchronized CameraSource start() {
        if (capture != null) {
            return this;
        }
        long period = (long) (1000 / requestedFps);
        capture = Observable.interval(0L, period, TimeUnit.MILLISECONDS)
                .subscribe(tick -> {
                    Frame frame = scene;
                    if (frame != null) {
                        frameProcessor.receiveFrame(frame);
                    }
                });
        return this;
    }

    public synchronized void stop() {
        if (capture != null) {
            capture.dispose();
            capture = null;
        }
    }

    public void release() {
        stop();
        frameProcessor.release();
    }

    public class FrameProcessor {
        private final Detector<?> detector;

        public FrameProcessor(Detector<?> detector) {
            this.detector = detector;
        }

        void receiveFrame(Frame frame) {
            detector.receiveFrame(frame);
        }

        void release() {
            detector.release();
        }
    }
}
