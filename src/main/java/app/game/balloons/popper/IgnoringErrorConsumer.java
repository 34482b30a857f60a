package app.game.balloons.popper;

import l.c.u.c;

/**
 * An error callback that discards every throwable. It is shared as one instance.
 */
public final class IgnoringErrorConsumer implements c {
	public static final IgnoringErrorConsumer INSTANCE = new IgnoringErrorConsumer();

	private IgnoringErrorConsumer() {
	}

	@Override
	public final void a(Object obj) {
		Throwable th = (Throwable) obj;
	}
}
