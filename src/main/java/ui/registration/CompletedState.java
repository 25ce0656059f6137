/*
 * Singleton state on which AuthStateEffect resets the controller and calls onLoaded.
 */
package ui.registration;

public final class CompletedState extends AuthState { public static final CompletedState INSTANCE = new CompletedState(); }
