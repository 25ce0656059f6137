package app.crypto;

import java.math.BigInteger;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * A public key together with the certificate data it was read from.
 * Instances are created through {@link KeyRecordBuilder}.
 */
public final class KeyRecord implements PublicKey {

    /** The wrapped public key. */
    public final PublicKey publicKey;

    /** Subject Alternative Name extensions. */
    public final ArrayList<String> extensions;

    /** Start of validity period. */
    public final Date notBefore;

    /** End of validity period. */
    public final Date notAfter;

    /** Issuer attributes. */
    public final LinkedHashMap<String, String> attributes;

    /** Additional metadata. */
    public final LinkedHashMap<String, String> properties;

    /** TBSCertificate bytes. */
    public final byte[] tbsBytes;

    /** Full certificate bytes. */
    public final byte[] rawCertificate;

    /** Certificate serial number. */
    public final BigInteger serialNumber;

    /** Signature value. */
    public final byte[] signature;

    /** Subject identifier. */
    public final String subject;

    /** Timestamp in epoch milliseconds. */
    public final long issuedAtEpochMs;

    /** Constructs a KeyRecord from the provided builder. */
    public KeyRecord(KeyRecordBuilder builder) {

        // Fields are copied by reference, so later changes to the builder's lists, maps, dates or
        // arrays show through this record.
        this.extensions     = builder.extensions;
        this.notBefore      = builder.notBefore;
        this.notAfter       = builder.notAfter;
        this.tbsBytes       = builder.tbsBytes;
        this.attributes     = builder.attributes;
        this.rawCertificate = builder.rawCertificate;
        this.properties     = builder.properties;
        this.issuedAtEpochMs = builder.issuedAtEpochMs;
        this.subject        = builder.subject;
        this.serialNumber   = builder.serialNumber;
        this.signature      = builder.signature;
        this.publicKey      = builder.publicKey;

    }

    /**
     * The {@link PublicKey} methods delegate to the wrapped public key.
     */

    @Override
    public final String getAlgorithm() {
        // A null publicKey in the builder makes every PublicKey method throw NullPointerException
        // rather than failing at construction.
        return publicKey.getAlgorithm();
    }

    @Override
    public final byte[] getEncoded() {
        return publicKey.getEncoded();
    }

    @Override
    public final String getFormat() {
        return publicKey.getFormat();
    }
}
