/*
 * Static helpers used across the app; apart from a notification manager field, they hold no state.
 * They cover view work (Glide image loading, recursive typeface setting, dp to pixel conversion),
 * HTTP rules for methods, URLs and status codes, and RxJava plumbing for fatal errors, uncaught
 * errors and scheduler callables. Some methods keep Kotlin-style null checks or map Kotlin classes
 * to Java ones.
 */
package app.ui.dimension;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.plinkit.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.lang.reflect.Field;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;

public final class CommonUtils {
    public static NotificationManager notificationManager;

    public static void loadImage(final ImageView imageView, final String imgUrl) {
        // The placeholder drawable shows while the load runs, and dontAnimate turns off the
        // transition when the image arrives.
        Glide.with(imageView.getContext()).load(imgUrl).placeholder(R.drawable.ic_avatar_placeholder)
                .apply(new RequestOptions().fitCenter().centerCrop().circleCrop().dontAnimate()).into(imageView);
    }

    public static String currentUtcTimestamp() {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads; the output has second precision with a literal T and Z.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(Calendar.getInstance().getTime());
    }

    public static int nextPowerOfTwo(final int value) {
        // Rounds up to a power of two. For 5, the value 4 has 29 leading zeros, so the shift is 3
        // and the result is 8. For 8 the result stays 8, and for 1 the shift is 0 and the result
        // is 1.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    public static boolean hasBody(final String method) {
        // The match is case-sensitive, so "post" returns false, and a null method throws
        // NullPointerException.
        return method.equals("POST")
            || method.equals("PUT")
            || method.equals("PATCH")
            || method.equals("PROPPATCH")
            || method.equals("REPORT");
    }

    /**
     * Ordinary exceptions fall through and the method returns, leaving them to the caller; only
     * these three error kinds are rethrown.
     */
    public static void rethrowIfFatal(final Throwable e) {
        if (e instanceof VirtualMachineError) {
            throw (VirtualMachineError) e;
        }

        if (e instanceof ThreadDeath) {
            throw (ThreadDeath) e;
        }

        if (e instanceof LinkageError) {
            throw (LinkageError) e;
        }
    }

    public static final void setField(final Field field, final Object obj, final Object value) {
        // Each null argument ends in an exception: the Kotlin check throws, and if it did not,
        // throw null would raise a NullPointerException.
        if (field == null) {
            Intrinsics.checkNotNullParameter(field, "field");
            throw null;
        } else if (obj == null) {
            Intrinsics.checkNotNullParameter(obj, "obj");
            throw null;
        } else if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        } else {
            try {
                field.set(obj, value);
            } catch (final IllegalAccessException ex) {

            }
        }
    }

    public static void applyFont(final ViewGroup viewGroup, final Context context, final String fontPath) {
        // Each recursive call loads the typeface from assets again, and TextView subclasses such
        // as Button are matched by the first branch.
        final Typeface typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), fontPath);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            } else if (child instanceof ViewGroup) {
                applyFont((ViewGroup) child, context, fontPath);
            }
        }
    }

    public static int dpToPx(final int dp) {
        // Uses the system display metrics, not a Context, and the cast truncates: at density 1.5,
        // 3 dp gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static boolean allowsBody(final String method) {
        // Every method accepted by hasBody is accepted here too, plus five more that may carry a
        // body.
        return hasBody(method)
            || method.equals("OPTIONS")
            || method.equals("DELETE")
            || method.equals("PROPFIND")
            || method.equals("MKCOL")
            || method.equals("LOCK");
    }


    /**
     * Returns its argument unchanged, so the check can wrap an expression.
     */
    public static <T> T requireNonNull(final T obj, final String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }

        return obj;
    }


    public static final <T> Class<T> getJavaClass(final kotlin.reflect.KClass<T> kClass) {
        if (kClass == null) {
            Intrinsics.checkNotNullParameter(kClass, "kClass");
            throw null;
        } else {
            // The cast assumes the KClass comes from the Kotlin runtime's class-based
            // implementation.
            final Class<T> jClass = (Class<T>) ((kotlin.jvm.internal.ClassBasedDeclarationContainer) kClass).getJClass();
            // Primitive classes are mapped to their wrappers, so int becomes Integer.class; a
            // non-primitive class is returned as is.
            if (!jClass.isPrimitive()) {
                return jClass;
            } else {
                final Class<T> result;
                switch (jClass.getName()) {
                    case "boolean":
                        result = (Class<T>) Boolean.class;
                        break;
                    case "char":
                        result = (Class<T>) Character.class;
                        break;
                    case "byte":
                        result = (Class<T>) Byte.class;
                        break;
                    case "short":
                        result = (Class<T>) Short.class;
                        break;
                    case "int":
                        result = (Class<T>) Integer.class;
                        break;
                    case "float":
                        result = (Class<T>) Float.class;
                        break;
                    case "long":
                        result = (Class<T>) Long.class;
                        break;
                    case "double":
                        result = (Class<T>) Double.class;
                        break;
                    case "void":
                        result = (Class<T>) Void.class;
                        break;
                    default:
                        result = jClass;
                        break;
                }

                return result;
            }
        }
    }


    public static String joinPathAndQuery(final HttpUrl url) {
        final String path = url.encodedPath();
        final String query = url.encodedQuery();
        // For path "/a/b" and query "x=1" this gives "/a/b?x=1"; a null query leaves just the
        // path.
        return query != null ? path + "?" + query : path;
    }

    public static Disposable emptyDisposable() {
        return Disposables.empty();
    }

    /**
     * A null error becomes a NullPointerException. Errors outside the listed kinds are wrapped in
     * UndeliverableException. The result is printed, then passed to the current thread's uncaught handler.
     */
    public static void reportUncaught(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            boolean isBug = true;
            // OnErrorNotImplementedException and the four listed kinds stay unwrapped, so an
            // IOException becomes an UndeliverableException while an IllegalStateException passes
            // through.
            if (!(error instanceof io.reactivex.exceptions.OnErrorNotImplementedException)) {
                if (!(error instanceof IllegalStateException)
                        && !(error instanceof NullPointerException)
                        && !(error instanceof IllegalArgumentException)
                        && !(error instanceof io.reactivex.exceptions.CompositeException)) {
                    isBug = false;
                } else {
                    isBug = true;
                }
            }

            if (!isBug) {
                error = new io.reactivex.exceptions.UndeliverableException(error);
            }
        }

        error.printStackTrace();
        final Thread thread = Thread.currentThread();
        // The error is handed to the handler rather than thrown from here.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    /**
     * A null result is rejected. Any throwable from call is passed through Exceptions.propagate and
     * rethrown.
     */
    public static io.reactivex.Scheduler requireScheduler(Callable<io.reactivex.Scheduler> defaultScheduler) {
        try {
            io.reactivex.Scheduler result = defaultScheduler.call();
            // A null result throws inside the try, and Exceptions.propagate rethrows that
            // NullPointerException unchanged because it is a runtime exception.
            requireNonNull(result, "Scheduler Callable result can't be null");
            return result;
        } catch (Throwable throwable) {
            throw Exceptions.propagate(throwable);
        }
    }




    public static int classifyStatus(int statusCode) {
        // Returns 0 for 2xx and 4xx codes and 1 for 3xx and every other value, so 404 gives 0
        // while 503 or 100 give 1.
        if (statusCode >= 200 && statusCode <= 299) {
            return 0;
        } else if (statusCode >= 300 && statusCode <= 399) {
            return 1;
        } else if (statusCode >= 400 && statusCode <= 499) {
            return 0;
        } else {
            return 1;
        }
    }




}
