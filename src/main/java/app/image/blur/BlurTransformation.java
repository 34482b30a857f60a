/*
 * Produces a blurred copy of a bitmap for Glide. The source is drawn downscaled by sampling into a
 * pooled ARGB_8888 bitmap, which ScriptIntrinsicBlur from RenderScript then blurs in place at
 * radius. radius and sampling also feed the disk cache key, equals and hashCode, so instances with
 * the same pair count as the same transformation.
 */
package app.image.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import app.util.text.StringBuilderFactory;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class BlurTransformation extends BlurTransformationBase {

    /**
     * ScriptIntrinsicBlur accepts radii above 0 up to 25, so 25 is the strongest blur it allows.
     */
    public int radius = 25;
    public int sampling = 2;

    @Override
    protected Bitmap transform(final Context context, final BitmapPool bitmapPool, final Bitmap source, final int width, final int height) {
        // sampling must be non-zero or this division throws. An 800x600 source with sampling 2
        // gives a 400x300 bitmap, and the method returns it at that size because width and height
        // go unused.
        final int scaledWidth = source.getWidth() / sampling;
        final int scaledHeight = source.getHeight() / sampling;
        final Bitmap bitmap = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        bitmap.setDensity(source.getDensity());

        final Canvas canvas = new Canvas(bitmap);
        final float scaleFactor = 1.0f / sampling;

        // Scaling by 1/sampling makes the whole source, drawn at 0,0, fill the smaller bitmap, and
        // FILTER_BITMAP_FLAG smooths that downscale.
        canvas.scale(scaleFactor, scaleFactor);

        final Paint paint = new Paint();

        paint.setFlags(Paint.FILTER_BITMAP_FLAG);

        canvas.drawBitmap(source, 0, 0, paint);

        final RenderScript renderScript = RenderScript.create(context);
        final Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        final ScriptIntrinsicBlur intrinsic = ScriptIntrinsicBlur.create(renderScript, input.getElement());

        intrinsic.setInput(input);
        intrinsic.setRadius(radius);
        // The blur reads and writes the same allocation. copyTo then moves the result back into
        // the pooled bitmap before the RenderScript context is destroyed.
        intrinsic.forEach(input);
        input.copyTo(bitmap);
        renderScript.destroy();

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(final MessageDigest messageDigest) {
        final StringBuilder hash = StringBuilderFactory.newBuilder("BlurTransformation.1");

        hash.append(radius).append(sampling);

        messageDigest.update(hash.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(final Object object) {
        if (object instanceof BlurTransformation) {
            final BlurTransformation other = (BlurTransformation) object;

            return other.radius == radius && other.sampling == sampling;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // For radius 25 and sampling 2, 25*1000 + 589067571 = 589092571, and adding 2*10 gives
        // 589092591. Equal pairs always hash alike, matching equals.
        int hash = radius * 1000 + 589067571;

        return sampling * 10 + hash;
    }

    @Override
    public String toString() {
        final StringBuilder result = StringBuilderFactory.newBuilder("BlurTransformation(radius=")
                .append(radius).append(", sampling=");

        return StringBuilderFactory.appendAndBuild(result, sampling, ")");
    }
}
