package ui.upgrade

/**
 * Where the upgrade flow stands; the screen picks its section from this. Phase 1 takes the
 * backups, phase 2 fetches, uploads and reboots into the new firmware.
 */
enum class UpgradePhase {
    LOADING,
    READY,
    PHASE1_RUNNING,
    PHASE1_DONE,
    PHASE2_VERSION_SELECT,
    PHASE2_FIRMWARE_READY,
    PHASE2_READY_REBOOT,
    PHASE2_REBOOTING,
    ERROR,
}
