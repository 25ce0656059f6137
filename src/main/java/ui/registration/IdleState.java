/*
 * Singleton AuthState for which AuthStateEffect has no branch, so nothing changes.
 */
package ui.registration;

public final class IdleState extends AuthState { public static final IdleState INSTANCE = new IdleState(); }
