package ui.registration;

/**
 * Stateless AuthState variant; use INSTANCE so identity comparisons hold.
 */
public final class DefaultRoute extends AuthState {

    public static final DefaultRoute INSTANCE = new DefaultRoute();

    public DefaultRoute() {
    }
}
