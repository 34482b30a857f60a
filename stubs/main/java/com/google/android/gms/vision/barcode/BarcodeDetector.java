// Stand-in for Play-services vision's BarcodeDetector (its detector runs only inside Google Play services, which is not here): decodes
// the QR code in a frame's luminance plane with zxing core (QRCodeReader) and reports it as one Barcode.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;

public class BarcodeDetector extends Detector<Barcode> {

    private final QRCodeReader reader = new QRCodeReader();

    private BarcodeDetector() {
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> barcodes = new SparseArray<>();
        int width = frame.getMetadata().getWidth();
        int height = frame.getMetadata().getHeight();
        ByteBuffer buffer = frame.getGrayscaleImageData();
        byte[] data = new byte[buffer.capacity()];
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        copy.get(data);

        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result;
            synchronized (reader) {
                result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
                reader.reset();
            }
            barcodes.append(0, new Barcode(result.getText(), result.getText()));
        } catch (ReaderException e) {
            // No readable code in this frame.
        }
        return barcodes;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
