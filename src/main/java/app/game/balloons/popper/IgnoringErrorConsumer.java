/*
 * Shared RxJava error consumer that casts each value to Throwable and then drops it.
 */
package app.game.balloons.popper;

import io.reactivex.functions.Consumer;

public final class IgnoringErrorConsumer implements Consumer {
	public static final IgnoringErrorConsumer INSTANCE = new IgnoringErrorConsumer();

	private IgnoringErrorConsumer() {
	}

	@Override
	public final void accept(Object value) {
		Throwable error = (Throwable) value;
	}
}
