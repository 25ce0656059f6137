/*
 * Produces Diffie-Hellman parameter objects for a fixed prime p and generator g, under a display
 * name. Each create call returns a new DhKeyParams built from a fresh ParamsWriter and the spec
 * returned by the converter, then sets p and g on it. Later initialization reads those two fields.
 */
package caltato;

import algorithms.AlgorithmSpec;

import keyexchange.ParamsWriter;

import java.math.BigInteger;

import core.NamedConvertible;

public final class DhKeyFactory implements NamedConvertible {
    public final String name;
    public final BigInteger p;
    public final BigInteger g;
    public final NamedConvertible dhKeySpecConverter;

    public DhKeyFactory(
            final String name,
            final BigInteger p,
            final BigInteger g,
            final NamedConvertible dhKeySpecConverter) {
        this.name = name;
        this.p = p;
        this.g = g;
        this.dhKeySpecConverter = dhKeySpecConverter;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object create() {
        // The converter's result must be an AlgorithmSpec. Any other type fails this cast.
        final AlgorithmSpec dhKeySpec = (AlgorithmSpec) dhKeySpecConverter.create();
        final ParamsWriter dhKeyParams = new ParamsWriter();
        final DhKeyParams dhParameters = new DhKeyParams(dhKeyParams, dhKeySpec);
        // p and g are assigned after construction, so they must be set before initParameters runs.
        // This object does that before handing the parameters out.
        dhParameters.p = p;
        dhParameters.g = g;
        return dhParameters;
    }

    @Override
    public String toString() {
        return name;
    }
}
