/*
 * Interface constants for object identifiers under the 1.3.14 arc, built once when the interface
 * initializes; two of them come from helper methods.
 */
package app.crypto.asn1;

import app.asn1.ObjectIdentifier;

public interface OidConstants {
 static final ObjectIdentifier IsoOid = new ObjectIdentifier("1.3.14.3.2.2");
static final ObjectIdentifier IsoOid2 = new ObjectIdentifier("1.3.14.3.2.3");
static final ObjectIdentifier IsoOid3 = new ObjectIdentifier("1.3.14.3.2.4");
static final ObjectIdentifier ISO_ISO_14_3_2_6_7 = createDigestOid();

/**
 * The constant above receives 1.3.14.3.2.7, which is the identifier this method builds last.
 */
static ObjectIdentifier createDigestOid() {
    new ObjectIdentifier("1.3.14.3.2.6");
    return new ObjectIdentifier("1.3.14.3.2.7");
}

static final ObjectIdentifier ISO_ISO_14_3_2_8 = createCipherOid();

/**
 * Returns 1.3.14.3.2.26, the last of the four identifiers built here, and that value becomes the
 * constant above.
 */
static ObjectIdentifier createCipherOid() 
{
    new ObjectIdentifier("1.3.14.3.2.8");
    new ObjectIdentifier("1.3.14.3.2.9");
    new ObjectIdentifier("1.3.14.3.2.17");
    return new ObjectIdentifier("1.3.14.3.2.26");
}

static final ObjectIdentifier IsaOid4 = new ObjectIdentifier("1.3.14.3.2.27");
static final ObjectIdentifier IsaOid5 = new ObjectIdentifier("1.3.14.3.2.29");
static final ObjectIdentifier IsaOid6 = new ObjectIdentifier("1.3.14.7.2.1.1");
}
