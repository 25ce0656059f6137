package app.auth

// ForgotPasswordVerifyResponse is declared once, in ForgotPasswordVerifyResponse.kt (the fuller declaration, with this file's serial names).
