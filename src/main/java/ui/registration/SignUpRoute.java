package ui.registration;

/**
 * Stateless singleton route; use INSTANCE rather than creating new objects.
 */
public final class SignUpRoute extends AuthRoute { public static final SignUpRoute INSTANCE = new SignUpRoute(); }
