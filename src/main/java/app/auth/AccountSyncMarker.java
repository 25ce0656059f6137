/*
 * Declares an empty abstract class with no members and no behaviour.
 */
package app.auth;

public abstract class AccountSyncMarker {
}
