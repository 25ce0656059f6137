package ui.registration;

/** Mutually exclusive state of an authentication flow. */
public abstract class AuthState {
}
