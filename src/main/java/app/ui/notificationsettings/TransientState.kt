/*
 * Holds the short-lived state of the notification settings screen: the Telegram test and draft
 * values, router sync and deploy flags, messages, and the custom rule editor fields. The companion
 * copy builds a new instance from an old one, one replacement value per field and a bit mask. Each
 * bit picks whether that field comes from the old instance or from the argument.
 */
package app.ui.notificationsettings

import com.galnemex.mikrotik.data.db.CustomNotificationRule

/**
 * All 21 fields are constructor parameters with no defaults, so every new instance must set each
 * one; copy below numbers them as bits 0 to 20 in this order.
 */
data class TransientState(
    val telegramTestResult: SaveResult?,
    val telegramTestError: String?,
    val isTelegramTesting: Boolean,
    val draftBotToken: String?,
    val draftChatId: String?,
    val lastValidatedBotToken: String?,
    val lastValidatedChatId: String?,
    val isSyncingRouter: Boolean,
    val isRouterOffline: Boolean,
    val lastSyncedAtEpochMs: Long?,
    val deployedStates: Map<String, Boolean>,
    val isDeploying: Boolean,
    val errorMessage: String?,
    val successMessage: String?,
    val sessionExpired: Boolean,
    val showCustomEditor: Boolean,
    val editingRule: CustomNotificationRule?,
    @JvmField
    val editorLabel: String,
    @JvmField
    val editorCondition: String,
    val editorMessage: String,
    val showTelegramGuide: Boolean,
) {
    companion object {
        /**
         * The copy the Java handlers call: bit i of [mask] set keeps field i of [state], clear takes
         * the argument in its place.
         */
        @JvmStatic
        fun copy(
            state: TransientState, telegramTestResult: SaveResult?, telegramTestError: String?, isTelegramTesting: Boolean,
            draftBotToken: String?, draftChatId: String?, lastValidatedBotToken: String?, lastValidatedChatId: String?,
            isSyncingRouter: Boolean, isRouterOffline: Boolean, lastSyncedAtEpochMs: Long?, deployedStates: Map<String, Boolean>?,
            isDeploying: Boolean, errorMessage: String?, successMessage: String?, sessionExpired: Boolean,
            showCustomEditor: Boolean, editingRule: CustomNotificationRule?, editorLabel: String?, editorCondition: String?,
            editorMessage: String?, showTelegramGuide: Boolean, mask: Int,
        ): TransientState {
            // Example: mask 5 (binary 101) keeps fields 0 and 2, telegramTestResult and
            // isTelegramTesting, from state and takes every other field from the arguments; mask 0
            // takes all arguments, and bits above 20 have no effect.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            // Values are passed by position, so their order must match the field order above. When
            // bit 10, 17, 18 or 19 is clear, the matching argument must be non-null, because !!
            // throws a NullPointerException on null.
            return TransientState(
                if (keep(0)) state.telegramTestResult else telegramTestResult,
                if (keep(1)) state.telegramTestError else telegramTestError,
                if (keep(2)) state.isTelegramTesting else isTelegramTesting,
                if (keep(3)) state.draftBotToken else draftBotToken,
                if (keep(4)) state.draftChatId else draftChatId,
                if (keep(5)) state.lastValidatedBotToken else lastValidatedBotToken,
                if (keep(6)) state.lastValidatedChatId else lastValidatedChatId,
                if (keep(7)) state.isSyncingRouter else isSyncingRouter,
                if (keep(8)) state.isRouterOffline else isRouterOffline,
                if (keep(9)) state.lastSyncedAtEpochMs else lastSyncedAtEpochMs,
                if (keep(10)) state.deployedStates else deployedStates!!,
                if (keep(11)) state.isDeploying else isDeploying,
                if (keep(12)) state.errorMessage else errorMessage,
                if (keep(13)) state.successMessage else successMessage,
                if (keep(14)) state.sessionExpired else sessionExpired,
                if (keep(15)) state.showCustomEditor else showCustomEditor,
                if (keep(16)) state.editingRule else editingRule,
                if (keep(17)) state.editorLabel else editorLabel!!,
                if (keep(18)) state.editorCondition else editorCondition!!,
                if (keep(19)) state.editorMessage else editorMessage!!,
                if (keep(20)) state.showTelegramGuide else showTelegramGuide,
            )
        }
    }
}
