/*
 * Declares a second empty abstract base type with no members.
 */
package app.auth;

public abstract class AuthBaseB {
}
