package app.pair.ui;

/**
 * Receives either a text message or a cancellation from pairing.
 */
public interface PairListener {
	void onMessage(String message);

	void onCancel();
}
