package app.pair.ui;

/**
 * Receives either a scanned pairing code or word of a wrong scanned code.
 */
public interface PairListener {
	void onPairingCodeScanned(String code);

	void onWrongCodeScanned();
}
