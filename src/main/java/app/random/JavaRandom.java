/*
 * Implements the primitive draws by forwarding to the java.util.Random that subclasses return.
 */
package app.random;

import java.util.Random;

public abstract class JavaRandom extends AbstractRandom {
    public abstract Random getRandom();

    @Override
    public final int nextBits(int i) {
        // Keeps the top i bits, so i = 3 gives 0 to 7; for i = 0 the shift is by 0, and the zero
        // mask returns 0.
        return (getRandom().nextInt() >>> (32 - i)) & ((-i) >> 31);
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextIntBounded(int i) {
        return getRandom().nextInt(i);
    }

    @Override
    public final long nextLong() {
        return getRandom().nextLong();
    }
}
