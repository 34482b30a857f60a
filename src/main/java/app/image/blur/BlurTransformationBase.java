package app.image.blur;

import android.content.Context;
import android.graphics.Bitmap;

import i.c.a.c;
import i.c.a.n.l_2;
import i.c.a.n.n.b0.d;
import i.c.a.n.n.w;
import i.c.a.t.j_2;

/**
 * Resolves the requested size and bitmap pool, then hands the actual work to transform().
 */
public abstract class BlurTransformationBase implements l_2<Bitmap> {

    @Override
    public final w<Bitmap> a(final Context context, final w<Bitmap> resource, final int outWidth, final int outHeight) {
        if (!j_2.a(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        final d bitmapPool = c.b(context).b_3;
        final Bitmap source = resource.get();

        int width = outWidth;
        int height = outHeight;

        // Integer.MIN_VALUE means "use the source's own size", so each dimension falls back to the
        // source bitmap independently.
        if (outWidth == Integer.MIN_VALUE) {
            width = source.getWidth();
        }

        if (outHeight == Integer.MIN_VALUE) {
            height = source.getHeight();
        }

        final Bitmap bitmap = transform(context.getApplicationContext(), bitmapPool, source, width, height);
        final w<Bitmap> result;

        // If the subclass returned the source itself, the original resource is handed back rather
        // than wrapped again.
        if (source.equals(bitmap)) {
            result = resource;
        } else {
            result = i.c.a.n.p.b.d.a(bitmap, bitmapPool);
        }

        return result;
    }

    protected abstract Bitmap transform(final Context context, final d bitmapPool, final Bitmap toTransform, final int outWidth,
                                        final int outHeight);
}
