/*
 * Holds three nullable text fields describing a router.
 */
package app.network2

data class RouterInfo(val identityName: String?, val model: String?, val version: String?)
