/*
 * Callback run when a sound sequence finishes, just before its handle turns COMPLETED.
 */
package app.media;

public interface PlaybackCallback {
    void onComplete();
}
