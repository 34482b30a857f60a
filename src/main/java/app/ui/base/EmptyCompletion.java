/*
 * Singleton RxJava Action whose run does nothing; used as an empty completion callback.
 */
package app.ui.base;

public final class EmptyCompletion implements io.reactivex.functions.Action {
    private EmptyCompletion() {
    }

    public static final EmptyCompletion INSTANCE = new EmptyCompletion();

    @Override
    public final void run() {
    }
}
