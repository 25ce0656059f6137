package ui.registration

/** The steps of the forgot_password route, in the order the reset goes through them. */
enum class PasswordResetStep { PHONE, QUESTIONS, NEW_PASSWORD, SUCCESS }
