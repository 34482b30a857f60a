package app.ui.leaderboard;

import io.reactivex.functions.Action;

/**
 * Action that does nothing, used where a completion callback is required.
 */
public final class EmptyAction implements Action {

    /**
     * One shared instance. The private constructor keeps it the only one.
     */
    public static final EmptyAction INSTANCE = new EmptyAction();

    private EmptyAction() {

    }

    @Override
    public void run() {
    }
}
