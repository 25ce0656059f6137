package app.network2

/** The steps of SyncWorker's router fixes, reported with a percentage while they run. */
enum class ProgressStep { SERVICES, FIREWALL, NTP, DISK }
