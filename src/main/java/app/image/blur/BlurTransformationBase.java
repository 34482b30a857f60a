/*
 * Adapts Glide's resource-level Transformation to a bitmap-level hook. It validates the requested
 * size and resolves Target.SIZE_ORIGINAL against the source bitmap. It then calls the subclass
 * with the application context and Glide's BitmapPool, and wraps whatever bitmap comes back as a
 * Glide resource.
 */
package app.image.blur;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public abstract class BlurTransformationBase implements Transformation<Bitmap> {

    @Override
    public final Resource<Bitmap> transform(final Context context, final Resource<Bitmap> resource, final int outWidth, final int outHeight) {
        // isValidDimensions accepts sizes above zero or SIZE_ORIGINAL. Anything else throws before
        // the pool or the source bitmap is touched.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        final BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        final Bitmap source = resource.get();

        int width = outWidth;
        int height = outHeight;

        // Target.SIZE_ORIGINAL means "use the source's own size", so each dimension falls back to the
        // source bitmap independently.
        if (outWidth == Target.SIZE_ORIGINAL) {
            width = source.getWidth();
        }

        if (outHeight == Target.SIZE_ORIGINAL) {
            height = source.getHeight();
        }

        final Bitmap bitmap = transform(context.getApplicationContext(), bitmapPool, source, width, height);
        final Resource<Bitmap> result;

        // If the subclass hands back the source bitmap itself, the incoming resource is reused. A
        // different bitmap is wrapped together with the pool so Glide can return it there once the
        // resource is released.
        if (source.equals(bitmap)) {
            result = resource;
        } else {
            result = BitmapResource.obtain(bitmap, bitmapPool);
        }

        return result;
    }

    protected abstract Bitmap transform(final Context context, final BitmapPool bitmapPool, final Bitmap toTransform, final int outWidth,
                                        final int outHeight);
}
