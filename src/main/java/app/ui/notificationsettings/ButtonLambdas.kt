package app.ui.notificationsettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/*
 * Bodies of NotificationSettingsComposableSingletons' fields; the first commit lacks them.
 * Members nothing reads are ContentNotInTree.
 */
object ButtonLambdas {
    @JvmField val contentLambdaN: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaS: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaT: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaU: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaV: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaW: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaX: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaY: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaK: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaL: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaM: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaO: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaP: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaQ: Any = ContentNotInTree.INSTANCE
    @JvmField val contentLambdaR: Any = ContentNotInTree.INSTANCE

    // Contents that screens read from NotificationSettingsComposableSingletons under these names.
    @JvmField val navigationIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back)) }
    @JvmField val actionButtonIcon: @Composable () -> Unit = { Icon(Icons.Filled.Notifications, null) }
    @JvmField val tokenLabel: @Composable () -> Unit = { Text(stringResource(R.string.notif_settings_bot_token)) }
    @JvmField val tokenSupportingText: @Composable () -> Unit = { Text(stringResource(R.string.notif_settings_tg_open_botfather_desc)) }
    @JvmField val chatIdLabel: @Composable () -> Unit = { Text(stringResource(R.string.notif_settings_chat_id)) }
    @JvmField val chatIdSupportingText: @Composable () -> Unit = { Text(stringResource(R.string.notif_settings_tg_open_userinfobot_desc)) }
    @JvmField val outlinedActionContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.notif_settings_tg_guide_title)) }
    @JvmField val saveButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.notif_settings_save_telegram)) }
    @JvmField val textButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }
    @JvmField val customRuleButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_edit)) }
    @JvmField val customRuleButtonLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_delete)) }
}
