package app.ui.base;

import l.c.u.c;

/**
 * Drops whatever is passed to a, so errors sent here vanish silently.
 */
public final class IgnoreErrorConsumer implements c {
    private IgnoreErrorConsumer() {
    }

    public final static IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void a(Object throwable) {
    }
}
