/*
 * Sends the given filter values to the router's bridge filter add command.
 */
package app.router

import app.validation.ValueMap

internal suspend fun RogueDhcpDiagnoser.addBridgeFilter(filter: ValueMap) {
    v2Session.connection.api.command("/interface/bridge/filter/add", filter)
}
