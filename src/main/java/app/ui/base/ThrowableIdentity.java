package app.ui.base;

/**
 * Returns the first argument and ignores the second; the cast throws if it is not a Throwable.
 */
public final class ThrowableIdentity implements l.c.u.b {
    private ThrowableIdentity() {
    }

    public final static ThrowableIdentity INSTANCE = new ThrowableIdentity();

    @Override
    public final Object a(Object throwable, Object value) {
        return (Throwable) throwable;
    }
}
