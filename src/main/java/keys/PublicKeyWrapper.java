/*
 * Wraps a public key held as PublicKeyParams and presents it as a java.security PublicKey in X.509
 * form. Equality and hashCode are both computed from the bytes of keyData. The encoding is built
 * from the params alone. The transient field is not written by default Java serialization.
 */
package keys;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import encoding.DurationParser;

import keyinfo.AlgorithmIdentifier;
import keyinfo.PublicKeyParams;

import names.AlgorithmNames;

import ui.accesspoints.CoroutineUtils;

public final class PublicKeyWrapper implements PublicKey, Key {

    public transient PublicKeyParams v1KeyParams;

    @Override
    public boolean equals(final Object other) {
        if (other == this) return true;
        if (other instanceof PublicKeyWrapper) {
            final PublicKeyWrapper otherKey = ((PublicKeyWrapper) other);
            // Both wrappers need a non-null v1KeyParams for this comparison, or it throws
            // NullPointerException.
            final byte[] otherKeyOctetString = CoroutineUtils.toBytes(otherKey.v1KeyParams.keyData);
            final byte[] thisKeyOctetString = CoroutineUtils.toBytes(v1KeyParams.keyData);
            // Keys compare equal when their key bytes match, whatever the identity of their params
            // objects.
            return Arrays.equals(thisKeyOctetString, otherKeyOctetString);
        }
        return false;
    }

    @Override
    public String getAlgorithm() {
        // Casting algorithmId requires it to be an AlgorithmIdentifier.
        return AlgorithmNames.nameOf(((AlgorithmIdentifier)v1KeyParams.algorithmId).algorithm);
    }

    @Override
    public byte[] getEncoded() {
        try {
            // If building the key info fails with an IOException, getEncoded returns null.
            return DurationParser.createKeyInfo(v1KeyParams).getEncoded();
        } catch (final IOException error) {
            return null;
        }
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public int hashCode() {
        // Uses the same byte source as equals, so equal keys hash alike.
        return CoroutineUtils.hashOf(CoroutineUtils.toBytes(v1KeyParams.keyData));
    }

}
