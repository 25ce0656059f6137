/*
 * Holds an expired entry's nullable fields alongside its raw string map.
 */
package app.network2

data class ExpiredCard(val profileEntryId: String?, val username: String?, val profile: String?, val raw: Map<String, String>)
