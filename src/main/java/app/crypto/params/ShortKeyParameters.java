/*
 * Key parameters with the log degree as the key object, one seed array, and false as the
 * superclass flag.
 */
package app.crypto.params;

import app.util.ByteArrays;

public final class ShortKeyParameters extends KeyParameters {
    public final byte[] seed;
 
    public ShortKeyParameters(LogDegreeParameters logDegree, byte[] seed) {
        super(logDegree, false);
        this.seed = ByteArrays.copy(seed);
    }

    
}
