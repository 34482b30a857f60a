package app.ui.leaderboard;

import io.reactivex.functions.Action;

/**
 * Action that does nothing, used where a completion callback is required.
 */
public final class NoOpRunnable implements Action {

    /**
     * One shared instance. The private constructor keeps it the only one.
     */
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    private NoOpRunnable() {

    }

    @Override
    public void run() {
    }
}
