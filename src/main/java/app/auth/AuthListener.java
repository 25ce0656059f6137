/*
 * Declares an empty marker interface with no methods.
 */
package app.auth;

public interface AuthListener {
}
