/*
 * Holds a list of integer rows exactly as passed in, without copying.
 */
package app.game.presenter;

import java.util.List;

public class IntMatrix {
    public List<List<Integer>> rows;

    public IntMatrix(List<List<Integer>> list) {
        this.rows = list;
    }
}
