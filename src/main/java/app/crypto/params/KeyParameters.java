/*
 * Base for key parameters: one untyped key object plus a flag passed to AsymmetricKey, read back
 * through casting accessors.
 */
package app.crypto.params;

import app.crypto.encoding.EncodedKey;
import app.crypto.encoding.PublicParams;
import app.crypto.hash.HashParams;
import app.crypto.primary.PrivateParams;
import app.crypto.signature.SignatureKey;
import app.keys.AsymmetricKey;

public abstract class KeyParameters extends AsymmetricKey {
 public final Object key;
/**
 * Always passes true as the flag.
 */
public KeyParameters(PrivateParams key) {
    super(true);
    this.key = key;
}
public KeyParameters(Object key, boolean isPrivate) {
    super(isPrivate);
    this.key = key;
}

/**
 * Each accessor is a plain cast, so asking for a type the stored key doesn't have throws
 * ClassCastException, and a null key comes back as null.
 */
public PrivateParams asPrivateParams() {
    return (PrivateParams) key;
}
public PublicParams asPublicParams() 
{
    return (PublicParams) key;
}

public EncodedKey asEncodedKey() {
    return (EncodedKey) this.key;
}

public SignatureKey asSignatureKey() {
    return (SignatureKey) this.key;
}
public HashParams asHashParams() {
    return (HashParams) this.key;
}}
