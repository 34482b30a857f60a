/*
 * Returns a uniformly random element of the held list; an empty list makes nextInt throw
 * IllegalArgumentException.
 */
package app.game.presenter;

import java.util.List;
import java.util.Random;

public class RandomPicker {
    public List<Integer> values;

    public RandomPicker(List<Integer> list) {
        this.values = list;
    }

    public int pickRandom() {
        return this.values.get(new Random().nextInt(this.values.size())).intValue();
    }
}
