// Stand-in for Play-services vision's Frame (its detector runs only inside Google Play services, which is not here): one camera
// image as NV21/grayscale bytes with its size, built through Frame.Builder.setImageData; only the members the
// camera stand-in and the barcode detector stand-in use.
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

public class Frame {

    private final Metadata metadata = new Metadata();
    private ByteBuffer imageData;

    public ByteBuffer getGrayscaleImageData() {
        return imageData;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {
        private int width;
        private int height;
        private int format;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getFormat() {
            return format;
        }
    }

    public static class Builder {
        private final Frame frame = new Frame();

        /** The luminance (Y) plane comes first in data, width * height bytes. */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            if (data == null || data.capacity() < width * height) {
                throw new IllegalArgumentException("Invalid image data size.");
            }
            frame.imageData = data;
            frame.metadata.width = width;
            frame.metadata.height = height;
            frame.metadata.format = format;
            return this;
        }

        public Frame build() {
            if (frame.imageData == null) {
                throw new IllegalStateException("Missing image data.");
            }
            return frame;
        }
    }
}
