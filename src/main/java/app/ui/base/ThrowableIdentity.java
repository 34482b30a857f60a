/*
 * Singleton BiFunction that returns its first argument cast to Throwable and ignores the second; a
 * non-throwable argument throws ClassCastException.
 */
package app.ui.base;

public final class ThrowableIdentity implements io.reactivex.functions.BiFunction {
    private ThrowableIdentity() {
    }

    public final static ThrowableIdentity INSTANCE = new ThrowableIdentity();

    @Override
    public final Object apply(Object throwable, Object value) {
        return (Throwable) throwable;
    }
}
