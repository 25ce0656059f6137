/*
 * Bundles scope, nullable name, audit kind, profile and prefix; equality is by identity.
 */
package app.settings2

internal class CardLogKey(val scope: String, val name: String?, val kind: AuditSource, val profile: String, val prefix: String)
