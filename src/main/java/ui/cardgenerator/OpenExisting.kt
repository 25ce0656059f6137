/*
 * Holds the URI string of an existing item as a BackendType.
 */
package ui.cardgenerator

data class OpenExisting(val uri: String) : BackendType
