/*
 * IllegalStateException subtype that passes its message straight to the parent constructor.
 */
package app.network2;

public final class ServiceStateException extends IllegalStateException
{
    public ServiceStateException(final String s) {
        super(s);
    }
}
