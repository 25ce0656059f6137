/*
 * Lists the deletion run's steps and lets one step's flag be changed in a
 * CardManagementAutoDeleteOptions value without touching the others. with builds a new options
 * object, passing every flag by position and swapping in the new value only where the step
 * matches; with(REBUILD_DATABASE, false) keeps ten flags and clears rebuildDatabase. Because
 * arguments go by position, they must follow the constructor's parameter order.
 */
package app.ui.cardmanagement

/** The steps of the automatic delete run, in the order the router script runs them. */
enum class AutoDeleteStep {
    /**
     * Each step maps to one flag through with, so a new step needs its own branch there as well.
     */
    STOP_HOTSPOT_SERVERS,
    STOP_PPPOE_SERVERS,
    DELETE_EXPIRED_USERS,
    CLOSE_USER_MANAGER_SESSIONS,
    REMOVE_USER_MANAGER_SESSIONS,
    REMOVE_USER_MANAGER_LOGS,
    REBUILD_DATABASE,
    REBUILD_DATABASE_LOGS,
    REENABLE_HOTSPOT_SERVERS,
    REENABLE_PPPOE_SERVERS,
    REBOOT_AFTER_COMPLETION,
}

/** The options with one step switched on or off. */
internal fun CardManagementAutoDeleteOptions.with(step: AutoDeleteStep, on: Boolean) = CardManagementAutoDeleteOptions(
    if (step == AutoDeleteStep.STOP_HOTSPOT_SERVERS) on else stopHotspotServers,
    if (step == AutoDeleteStep.STOP_PPPOE_SERVERS) on else stopPppoeServers,
    if (step == AutoDeleteStep.DELETE_EXPIRED_USERS) on else deleteExpiredUsers,
    if (step == AutoDeleteStep.CLOSE_USER_MANAGER_SESSIONS) on else closeUserManagerSessions,
    if (step == AutoDeleteStep.REMOVE_USER_MANAGER_SESSIONS) on else removeUserManagerSessions,
    if (step == AutoDeleteStep.REMOVE_USER_MANAGER_LOGS) on else removeUserManagerLogs,
    if (step == AutoDeleteStep.REBUILD_DATABASE) on else rebuildDatabase,
    if (step == AutoDeleteStep.REBUILD_DATABASE_LOGS) on else rebuildDatabaseLogs,
    if (step == AutoDeleteStep.REENABLE_HOTSPOT_SERVERS) on else reenableHotspotServers,
    if (step == AutoDeleteStep.REENABLE_PPPOE_SERVERS) on else reenablePppoeServers,
    if (step == AutoDeleteStep.REBOOT_AFTER_COMPLETION) on else rebootAfterCompletion,
)
