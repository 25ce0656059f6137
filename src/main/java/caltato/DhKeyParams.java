/*
 * Carries a Diffie-Hellman prime p and generator g, and feeds them to a CardDrawer during
 * parameter initialization. The fields are public and mutable. DhKeyFactory fills them right after
 * construction.
 */
package caltato;

import androidx.core.view.q_2;

import base.DhDefaults;

import algorithms.AlgorithmSpec;

import keyexchange.AlgorithmParamsBase;
import keyexchange.CardDrawer;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.spec.DHParameterSpec;

public final class DhKeyParams extends AlgorithmParamsBase {
    public BigInteger p;
    public BigInteger g;

    public DhKeyParams(final CardDrawer dhKeyParams, final AlgorithmSpec dhKeySpec) {
        super(dhKeyParams, dhKeySpec);
    }

    @Override
    public void initParameters(final CardDrawer params)
        throws InvalidAlgorithmParameterException, InvalidKeyException {
        // The spec is built from the current p and g when this method runs, so changing either
        // field afterwards does not affect earlier initialization.
        final DHParameterSpec dhParameters = new DHParameterSpec(p, g);
        q_2 callback = DhDefaults.callback;
        // Initialization failures from the drawer propagate as the declared checked exceptions.
        params.init(dhParameters);
    }
}
