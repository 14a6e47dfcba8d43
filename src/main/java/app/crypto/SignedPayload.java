/*
 * Pairs a body with a signature under a Selector, either split from one array or taken as two
 * separate arrays.
 */
package app.crypto;

import util.Logger;
import app.crypto.params.KeyParameters;

public final class SignedPayload extends KeyParameters {
    public final byte[] body;
    public final byte[] signature;

    // Splits the input: everything but the trailing 32 bytes, then the trailing 32 bytes.
    public SignedPayload(Selector selector, byte[] body) {
        super(selector, false);
        // A 100-byte input gives a body of indices 0 to 68 and a signature of 68 to 100.
        this.body      = Logger.copyOfRange(body, 0, body.length - 32);
        this.signature = Logger.copyOfRange(body, body.length - 32, body.length);
    }

    public SignedPayload(Selector selector, byte[] body, byte[] signature) {
        super(selector, false);
        this.body      = Logger.clone(body);
        this.signature = Logger.clone(signature);
    }
}
