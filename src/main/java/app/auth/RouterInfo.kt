/*
 * The three outcomes of the reinstall check on the install marker.
 */
package app.auth

/**
 * What [CredentialVerifier.checkReinstall] found about the install marker.
 */
internal enum class RouterInfo {
    INITIALIZE,
    KEEP,
    CLEAR_RESTORED_AUTH,
}
