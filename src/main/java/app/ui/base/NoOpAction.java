/*
 * Singleton RxJava Action that does nothing; the private constructor keeps a single instance.
 */
package app.ui.base;

public final class NoOpAction implements io.reactivex.functions.Action {
    private NoOpAction() {
    }

    public final static NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
