package ui.upgrade

/**
 * The phase-1 backup step that is running now, in the order the steps run.
 */
enum class SubStep {
    SYSTEM_BACKUP,
    UM_BACKUP,
    CONFIG_EXPORT,
    DOWNLOAD_TO_PHONE,
}
