/*
 * A single-method callback, so any lambda taking a Progress can serve as a reporter.
 */
package app.dashboard

import app.vpn.Progress

/** Receives the stages of a VPN install (InstallVpnTunnelAction) as they are reached. */
fun interface StatusReporter {
    operator fun invoke(progress: Progress)
}
