package app.ui.notificationsettings

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of NotificationSettingsComposableSingletons' fields; the first commit lacks them.
 * Members nothing reads are ContentNotInTree.
 */
object DashboardStrings {
    @JvmField val contentLambdaK: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaL: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaM: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaN: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaO: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaP: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaQ: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaR: Any = ContentNotInTree.INSTANCE
}
