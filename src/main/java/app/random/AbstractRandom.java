/*
 * Base random source whose bounded long method is built from primitive draws that subclasses
 * supply. The static block picks one shared JavaRandom implementation by API level.
 */
package app.random;

import app.platform.AndroidVersion;
import app.random.jdk.ModernJavaRandom;

import kotlin.random.Random$Default;

public abstract class AbstractRandom {
    public static final Random$Default defaultRandom;
    public static final JavaRandom implementation;

    static {
        defaultRandom = new Random$Default(0);
        // Choose the backing implementation by platform API level
        Integer num = AndroidVersion.apiLevel;
        // Legacy is used only for a known level below 34; a null level gets the modern one.
        implementation = num != null && num.intValue() < 34 ? new LegacyJavaRandom() : new ModernJavaRandom();
    }

    public abstract int nextBits(int i);

    public abstract int nextInt();

    public abstract int nextIntBounded(int i);

    public abstract long nextLong();

    public long nextLongUntil(long j) {
        return nextLongBounded(j);
    }

    public long nextLongBounded(long j) {
        // A bound of zero or below throws; for example, 0 gives "Random range is empty: [0, 0).".
        if (j <= 0L) {
            Long from = 0L;
            Long until = j;
            String str = "Random range is empty: [" + from + ", " + until + ").";
            throw new IllegalArgumentException(str.toString());
        }
        if (j > 0L) {
            long result;
            // Power of two: take the needed number of random bits directly
            if ((-j & j) == j) {
                // These are the low and high 32-bit halves of j; for example, j = 8 gives i = 8
                // and nextBits(3), a value from 0 to 7.
                int i = (int) j;
                int i2 = (int) (j >>> 32);
                int bits;
                if (i != 0) {
                    bits = nextBits(31 - Integer.numberOfLeadingZeros(i));
                } else {
                    // For j = 2^34, nextBits(2) forms the high word and an unsigned nextInt the
                    // low word, giving 0 to 2^34-1; j = 2^32 uses nextInt alone.
                    if (i2 != 1) {
                        return ((long) nextBits(31 - Integer.numberOfLeadingZeros(i2)) << 32) + (nextInt() & 0xffffffffL);
                    }
                    bits = nextInt();
                }
                result = bits & 0xffffffffL;
            } else {
                // Rejection sampling to avoid modulo bias
                long nextLong;
                do {
                    nextLong = nextLong() >>> 1;
                    result = nextLong % j;
                } while (j - 1L + (nextLong - result) < 0L);
            }
            return result;
        }
        long nextLong;
        do {
            nextLong = nextLong();
        } while (0L > nextLong || nextLong >= j);
        return nextLong;
    }
}
