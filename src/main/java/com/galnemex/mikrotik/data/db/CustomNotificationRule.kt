package com.galnemex.mikrotik.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A user-authored notification rule for a router.
 *
 * When the rule fires, it can raise an in-app notification, send a Telegram
 * message, or both, depending on [isEnabledApp] and [isEnabledTelegram].
 */
@Entity(
    tableName = "custom_notification_rules",
    indices = [Index("router_id"), Index("is_enabled_app"), Index("is_enabled_telegram")],
)
/**
 * Routers are not stored in this database, so rules of a removed router are deleted through
 * deleteByRouter. The router_id index keeps per-router lookups from scanning the whole table. An
 * id of 0 lets Room assign a new key on insert, and createdAt is taken when the object is built,
 * not when the row is written.
 */
data class CustomNotificationRule(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    /** Router this rule belongs to; rules are scoped per-router. */
    @ColumnInfo(name = "router_id") val routerId: String,
    /** Human-readable label. */
    val label: String,
    /** RouterOS script for the trigger condition. */
    val conditionScript: String,
    /** Message text sent when the rule fires. */
    val messageTemplate: String,
    /** Show an in-app notification when triggered. */
    @ColumnInfo(name = "is_enabled_app") val isEnabledApp: Boolean = false,
    /** Send a Telegram message when triggered. */
    @ColumnInfo(name = "is_enabled_telegram") val isEnabledTelegram: Boolean = false,
    /** ID of the script deployed on the router, or null if not deployed. */
    val routerScriptId: String? = null,
    /** How the rule is deployed to the router; defaults to "script". */
    val deployType: String = "script",
    val createdAt: Long = System.currentTimeMillis(),
)
