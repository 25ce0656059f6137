/*
 * Pairs a name, which may be null, with a count; equality compares both.
 */
package app.ui.common

data class ProfileFilterCount(val name: String?, val count: Int)
