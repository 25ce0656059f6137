package app.subscription

/**
 * A failed payment step; [Error] carries its message.
 */
sealed class PaymentError
