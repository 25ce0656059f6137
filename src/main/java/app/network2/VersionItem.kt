package app.network2

/** One RouterOS release offered for the upgrade, with its channel ("stable" or "long-term"). */
data class VersionItem(val version: String, val channel: String)
