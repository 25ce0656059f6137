package app.crypto;

import java.math.BigInteger;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Mutable builder for constructing KeyRecord instances.
 */
public final class KeyRecordBuilder {

    /** Subject Alternative Name extensions. */
    public ArrayList<String> extensions;

    /** Start of validity period. */
    public Date notBefore;

    /** End of validity period. */
    public Date notAfter;

    /** Issuer attributes. */
    public LinkedHashMap<String, String> attributes;

    /** Additional metadata. */
    public LinkedHashMap<String, String> properties;

    /** TBSCertificate bytes. */
    public byte[] tbsBytes;

    /** Full certificate bytes. */
    public byte[] rawCertificate;

    /** Subject identifier. */
    public String subject;

    /** Timestamp in epoch milliseconds. */
    public long issuedAtEpochMs;

    /** Certificate serial number. */
    public BigInteger serialNumber;

    /** Signature value. */
    public byte[] signature;

    /** The wrapped public key. */
    public PublicKey publicKey;

}
