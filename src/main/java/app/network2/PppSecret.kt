/*
 * Holds a PPP secret's nullable fields alongside its raw string map.
 */
package app.network2

data class PppSecret(val id: String?, val name: String?, val service: String?, val profile: String?, val localAddress: String?, val remoteAddress: String?, val disabled: Boolean?, val raw: Map<String, String>)
