package app.auth

// MeSyncV2State was the same stored sync state as AccountSyncV2State (AccountSyncV2State.kt), with
// its pending push under another type name; its one user, AccountRepository, now names
// AccountSyncV2State.
