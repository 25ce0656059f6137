package app.subscription

// CreateRequestBody is declared once, in CreateRequestBody.kt (the fuller declaration, with this file's serial names).
