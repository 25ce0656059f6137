/*
 * Wraps a private key held as PrivateKeyParams plus optional AuditResult attributes, and exposes
 * it as a standard java.security PrivateKey. Equality and hashCode both use the bytes of keyData,
 * so the attributes do not affect either. The encoded form is built from params and attributes
 * together. Both fields are transient, so default Java serialization skips them.
 */
package keys;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import attributes.AuditResult;

import base.ActivityFinder;

import keyinfo.AlgorithmIdentifier;
import keyinfo.PrivateKeyParams;

import names.AlgorithmNames;

import ui.accesspoints.CoroutineUtils;

public final class PrivateKeyWrapper implements PrivateKey, Key {

    public transient PrivateKeyParams v1KeyParams;
    public transient AuditResult v1Attributes;

    @Override
    public boolean equals(final Object other) {
        // Both v1KeyParams must be non-null. Otherwise reading keyData throws
        // NullPointerException.
        if (other == this) return true;
        if (other instanceof PrivateKeyWrapper) {
            final PrivateKeyWrapper otherKey = ((PrivateKeyWrapper) other);
            final byte[] otherKeyOctetString = CoroutineUtils.toBytes(otherKey.v1KeyParams.keyData);
            final byte[] thisKeyOctetString = CoroutineUtils.toBytes(v1KeyParams.keyData);
            // The comparison is byte by byte, so two wrappers holding the same key data are equal
            // even if their attributes differ.
            return Arrays.equals(thisKeyOctetString, otherKeyOctetString);
        }
        return false;
    }

    @Override
    public String getAlgorithm() {
        // The algorithm name is looked up from the identifier, so algorithmId must be an
        // AlgorithmIdentifier.
        return AlgorithmNames.nameOf(((AlgorithmIdentifier)v1KeyParams.algorithmId).algorithm);
    }

    @Override
    public byte[] getEncoded() {
        try {
            // An IOException while encoding results in null rather than an exception, so callers
            // must check for null.
            return ActivityFinder.createKeyInfo(v1KeyParams, v1Attributes).getEncoded();
        } catch (final IOException error) {
            return null;
        }
    }

    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    @Override
    public int hashCode() {
        // Hashes the same bytes equals compares, which keeps hashCode consistent with equals.
        return CoroutineUtils.hashOf(CoroutineUtils.toBytes(v1KeyParams.keyData));
    }

}
