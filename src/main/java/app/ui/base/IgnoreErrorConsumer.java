package app.ui.base;

import io.reactivex.functions.Consumer;

/**
 * Drops whatever is passed to accept, so errors sent here vanish silently.
 */
public final class IgnoreErrorConsumer implements Consumer {
    private IgnoreErrorConsumer() {
    }

    public final static IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Object throwable) {
    }
}
