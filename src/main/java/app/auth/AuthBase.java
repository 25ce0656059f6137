/*
 * Declares an empty abstract base type with no members or behavior.
 */
package app.auth;

public abstract class AuthBase {
}
