package ui.profile;

import l.c.u.c;

/**
 * Discards every Throwable it receives. The private constructor keeps INSTANCE the only instance.
 */
public final class EmptyErrorConsumer implements c<Throwable> {
    public static final EmptyErrorConsumer INSTANCE = new EmptyErrorConsumer();

    private EmptyErrorConsumer() {
    }

    @Override
    public final void a(Throwable throwable) { }
}
