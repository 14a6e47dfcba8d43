/*
 * Holds five byte arrays, each passed through Logger.clone, tagged with a Selector for the
 * KeyParameters base class.
 */
package app.crypto;

import util.Logger;
import app.crypto.params.KeyParameters;

public final class ProtectedBlob extends KeyParameters {
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;
    public final byte[] fourth;
    public final byte[] fifth;

    public ProtectedBlob(Selector selector, byte[] first, byte[] second, byte[] third, byte[] fourth, byte[] fifth) {
        // Passes true to the base constructor, where SignedPayload passes false.
        super(selector, true);
        this.first = Logger.clone(first);
        this.second = Logger.clone(second);
        this.third = Logger.clone(third);
        this.fourth = Logger.clone(fourth);
        this.fifth = Logger.clone(fifth);
    }
}
