package app.network2

/**
 * The binding id is null when no binding is associated with the renewal.
 */
data class CardRenewalReceipt(val username: String, val profileName: String, val bindingId: String?)
