package app.network2

/**
 * The phone an access point assist binding is made for, as its confirmation names it; [name] is
 * null when the phone's name is not known.
 */
data class PhoneReport(val name: String?)
