// Stand-in for Tridot's ArcRandom: chance(p) is true with probability p.
package pro.komaru.tridot.util.math;

import java.util.Random;

public class ArcRandom extends Random {
    public boolean chance(double probability) {
        return nextDouble() < probability;
    }
}
