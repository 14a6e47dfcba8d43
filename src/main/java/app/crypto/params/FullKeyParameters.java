/*
 * Key parameters that carry a log-degree setting and four seed arrays, and pass true as the
 * superclass flag.
 */
package app.crypto.params;

import app.util.ByteArrays;

public final class FullKeyParameters extends KeyParameters {
    public final byte[] seedA;
    public final byte[] seedB;
    public final byte[] seedC;
    public final byte[] seedD;
    
    /**
     * Each seed is stored as returned by ByteArrays.copy, and the log degree becomes the key
     * object.
     */
    public FullKeyParameters(LogDegreeParameters logDegree, byte[] seedA, byte[] seedB, byte[] seedC, byte[] seedD) {
        super(logDegree, true);
        this.seedA = ByteArrays.copy(seedA);
        this.seedB = ByteArrays.copy(seedB);
        this.seedC = ByteArrays.copy(seedC);
        this.seedD = ByteArrays.copy(seedD);
    }
    
}
