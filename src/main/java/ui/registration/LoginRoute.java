/*
 * Singleton AuthRoute with no members, reached only through INSTANCE.
 */
package ui.registration;

public final class LoginRoute extends AuthRoute { public static final LoginRoute INSTANCE = new LoginRoute(); }
