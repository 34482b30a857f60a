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

import i.c.a.i_2;
import i.c.a.n.p.b.g_2;
import i.c.a.n.p.b.k_2;
import i.c.a.n.p.b.p_2;
import i.c.a.r.a;
import i.d.a.d.h0;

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

import l.a.a.a.p.b.o_2;
import l.c.n_2;

import n.k.b.f_2;

import o.t;

public final class CommonUtils<V extends ScreenView> implements j.a.b<ScreenPresenter<V>> {
    public static NotificationManager notificationManager;

    public static void loadImage(final ImageView imageView, final String imgUrl) {
        // Builds a load for imgUrl with a placeholder drawable, applies three chained option
        // steps, then loads into imageView.
        final i_2 builder = i.c.a.c.c(imageView.getContext()).e();
        builder.G = imgUrl;
        builder.J = true;
        final i_2 placeholderBuilder = (i_2) builder.a(R.drawable.ic_avatar_placeholder);
        final a options = new i.c.a.r.e().b(k_2.a, new p_2());
        options.z = true;
        final a chainedOptions = (i.c.a.r.e) ((i.c.a.r.e) options).b(k_2.b, new g_2());
        // A null here throws NullPointerException.
        if (chainedOptions == null) {
            throw null;
        }
        final a finalOptions = (i.c.a.r.e) chainedOptions.b(k_2.c, new i.c.a.n.p.b.i_2());
        if (finalOptions == null) {
            throw null;
        }
        placeholderBuilder.a(finalOptions.a(i.c.a.n.p.f.i_2.b_3, Boolean.valueOf(true))).a(imageView);
    }

    public static String currentUtcTimestamp() {
        // The literal 'Z' is correct only because the zone is set to UTC on the next line.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(Calendar.getInstance().getTime());
    }

    /**
     * Smallest power of two that is at least value: 5 gives 8, 8 gives 8, 1 gives 1. 0 also gives
     * 1, because the shift count wraps to 0. Values above 2^30 give a negative result.
     */
    public static int nextPowerOfTwo(final int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    /**
     * Methods that require a request body. The match is case-sensitive, and a null method throws.
     */
    public static boolean hasBody(final String method) {
        return method.equals("POST")
            || method.equals("PUT")
            || method.equals("PATCH")
            || method.equals("PROPPATCH")
            || method.equals("REPORT");
    }

    /**
     * Rethrows errors the VM cannot recover from, so catch-all handlers do not swallow them. Other
     * throwables return normally.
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

    /**
     * A null argument is reported by name, then throws. An IllegalAccessException from set is
     * swallowed, so the field can stay unchanged without notice.
     */
    public static final void setField(final Field receiver$0, final Object obj, final Object value) {
        if (receiver$0 == null) {
            f_2.a("receiver$0");
            throw null;
        } else if (obj == null) {
            f_2.a("obj");
            throw null;
        } else if (value == null) {
            f_2.a("value");
            throw null;
        } else {
            try {
                receiver$0.set(obj, value);
            } catch (final IllegalAccessException ex) {

            }
        }
    }

    /**
     * Sets the asset font on every TextView below viewGroup. Each nested group loads the typeface
     * again.
     */
    public static void applyFont(final ViewGroup viewGroup, final Context context, final String stringToFont) {
        final Typeface tf = Typeface.createFromAsset(context.getApplicationContext().getAssets(), stringToFont);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(tf);
            } else if (child instanceof ViewGroup) {
                applyFont((ViewGroup) child, context, stringToFont);
            }
        }
    }

    /**
     * Uses the system display metrics and truncates the result: 3 dp at density 1.5 gives 4 px.
     */
    public static int dpToPx(final int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Methods that may carry a body: those from hasBody plus these.
     */
    public static boolean allowsBody(final String method) {
        return hasBody(method)
            || method.equals("OPTIONS")
            || method.equals("DELETE")
            || method.equals("PROPFIND")
            || method.equals("MKCOL")
            || method.equals("LOCK");
    }


    /**
     * The TLS context's only trust manager wraps a delegate built from fabricConfig. Key managers
     * and the random source are left to the defaults.
     */
    public static final SSLSocketFactory createSocketFactory(final h0 fabricConfig) throws KeyManagementException, NoSuchAlgorithmException {
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        final l.a.a.a.p.e.f_2 keyPinningDelegate = new l.a.a.a.p.e.f_2(fabricConfig.a.b(), fabricConfig.a.a());
        sslContext.init(null, new TrustManager[]{new l.a.a.a.p.e.e(keyPinningDelegate, fabricConfig)}, null);
        return sslContext.getSocketFactory();
    }

    /**
     * Returns obj itself so the check can be used inline.
     */
    public static <T> T requireNonNull(final T obj, final String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }

        return obj;
    }


    /**
     * Maps a primitive class to its wrapper, so int gives Integer. Non-primitive classes are
     * returned as is.
     */
    public static final <T> Class<T> getJavaClass(final n.l.b<T> receiver$0) {
        if (receiver$0 == null) {
            f_2.a("receiver$0");
            throw null;
        } else {
            final Class<T> jClass = (Class<T>) ((n.k.b.b) receiver$0).a();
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


    /**
     * A null query yields the path alone. Any non-null query, even an empty one, adds '?'.
     */
    public static String joinPathAndQuery(final t url) {
        final String path = url.b();
        final String query = url.d();
        return query != null ? path + "?" + query : path;
    }

    /**
     * Registers a JVM shutdown hook thread named after serviceName. Its task gets executorService
     * and a 2-second timeout.
     */
    public static final void addShutdownHook2(final String serviceName,
                                              final ExecutorService executorService) {
        final TimeUnit terminationTimeoutUnit = TimeUnit.SECONDS;
        Runtime.getRuntime().addShutdownHook(
            new Thread(
                new o_2(
                    serviceName, executorService, 2L, terminationTimeoutUnit), i.b.a.a.a.a("Crashlytics Shutdown Hook for ", serviceName)));
    }

    /**
     * Each call wraps the shared runnable in a new disposable.
     */
    public static l.c.s.c emptyDisposable() {
        final Runnable emptyRunnable = l.c.v.b.a.a_4;
        l.c.v.b.b.a(emptyRunnable, "run is null");
        return new l.c.s.e(emptyRunnable);
    }

    /**
     * Only the caller that moves wip from 0 to 1 signals downstream. Later calls only raise the
     * counter. The signal is the collected error if there is one, otherwise completion.
     */
    public static void completeOnce(final n_2<?> downstream, final AtomicInteger wip, final l.c.v.h.b errors) {
        if (wip.getAndIncrement() == 0) {
            if (errors == null) {
                throw null;
            }
            final Throwable current = l.c.v.h.c.a(errors);
            if (current != null) {
                downstream.a(current);
            } else {
                downstream.a();
            }
        }
    }

    /**
     * A null error becomes a NullPointerException. Errors outside the listed kinds are wrapped in
     * l.c.t.d. The result is printed, then passed to the current thread's uncaught handler.
     */
    public static void reportUncaught(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            boolean isBug = true;
            if (!(error instanceof l.c.t.b)) {
                if (!(error instanceof IllegalStateException)
                        && !(error instanceof NullPointerException)
                        && !(error instanceof IllegalArgumentException)
                        && !(error instanceof l.c.t.a)) {
                    isBug = false;
                } else {
                    isBug = true;
                }
            }

            if (!isBug) {
                error = new l.c.t.d(error);
            }
        }

        error.printStackTrace();
        final Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    /**
     * A null result is rejected. Any throwable from call is passed through l.c.v.h.c.a and
     * rethrown.
     */
    public static l.c.o_2 requireScheduler(Callable<l.c.o_2> defaultScheduler) {
        try {
            l.c.o_2 result = defaultScheduler.call();
            l.c.v.b.b.a(result, "Scheduler Callable result can't be null");
            return result;
        } catch (Throwable throwable) {
            throw l.c.v.h.c.a(throwable);
        }
    }




    /**
     * Returns 0 for 2xx and 4xx. Returns 1 for 3xx and every other code, including 1xx, 5xx and
     * negatives: 404 gives 0, 500 gives 1.
     */
    public static int classifyStatus(int statusCode) {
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
