/*
 * Holds two encodable values for ASN.1 output and renders them as a sequence when the primitive
 * form is requested.
 */
package app.crypto.asn1;

import app.asn1.Asn1Encodable;
import app.asn1.Asn1Object;
import app.asn1.Asn1Primitive;
import app.asn1.DerSequence;
import app.asn1.EncodableVector;

public final class AlgorithmPair extends Asn1Object {
 public Asn1Encodable first;
public Asn1Encodable second;
@Override
public Asn1Primitive toAsn1Object() {
    EncodableVector ctest = new EncodableVector(2);
    // The add order sets the element order in the sequence: first, then second.
    ctest.add(this.first);
    ctest.add(this.second);
    DerSequence csetw = new DerSequence(ctest, 0);
    csetw.encodedLength = -1;
    return csetw;
}
}
