/*
 * Stateless error consumer that drops any Throwable; use INSTANCE, as the constructor is private.
 */
package app.ui.settings;

import io.reactivex.functions.Consumer;

public final class EmptyErrorConsumer implements Consumer<Throwable> {
    public static final EmptyErrorConsumer INSTANCE = new EmptyErrorConsumer();

    private EmptyErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) { }
}
