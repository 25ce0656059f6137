/*
 * Empty base type that LoginRoute and SignUpRoute extend as singletons.
 */
package ui.registration;

public abstract class AuthRoute {
}
