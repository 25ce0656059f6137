/*
 * AuthState case carrying no data, shared through a static INSTANCE.
 */
package ui.registration;

public final class AltRoute extends AuthState {

    public static final AltRoute INSTANCE = new AltRoute();

    public AltRoute() {
    }
}
