/*
 * Holds whether one balloon can be picked; every balloon starts enabled.
 */
package app.game.balloons.popper;

public class BalloonState {
	public boolean enabled;

	public BalloonState(int index) {
		this.enabled = true;
	}
}
