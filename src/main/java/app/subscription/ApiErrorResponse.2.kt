package app.subscription

// ApiErrorResponse is declared once, in ApiErrorResponse.kt; this file repeated it word for word.
