package ui.about

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * The account hub's section tabs: 0 the account overview, 1 the backup and sync list, 2 support
 * and about. [selected] outside 0..2 highlights the last tab, as the hub then shows that section.
 */
@Composable
fun AccountHubSectionTabs(selected: Int, onSelect: (Int) -> Unit) {
    val labels = listOf(
        stringResource(R.string.workspace_nav_account),
        stringResource(R.string.nav_backup),
        stringResource(R.string.support_title),
    )
    TabRow(selectedTabIndex = selected.coerceIn(0, labels.lastIndex)) {
        labels.forEachIndexed { index, label ->
            Tab(selected = index == selected, onClick = { onSelect(index) }, text = { Text(label, maxLines = 1) })
        }
    }
}

@Composable
private fun AccountHubCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Column(Modifier.padding(horizontal = 8.dp, vertical = 6.dp), content = content)
    }
}

/** One row of the hub's cards: a tinted icon, the title and subtitle; a tap runs [onClick]. */
@Composable
fun AccountLegalItem(title: String, subtitle: String, icon: ImageVector, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable(onClick = onClick).padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(36.dp).clip(RoundedCornerShape(10.dp)).background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center,
        ) { Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(20.dp)) }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** The account's ways on: the subscription, the app settings, the account security and the user guide. */
@Composable
fun AccountActionsCard(
    onSubscription: () -> Unit,
    onAppSettings: () -> Unit,
    onAccountSecurity: () -> Unit,
    onUserGuide: () -> Unit,
) {
    AccountHubCard {
        AccountLegalItem(
            stringResource(R.string.account_hub_subscription_title),
            stringResource(R.string.account_hub_subscription_subtitle),
            Icons.Filled.WorkspacePremium,
            onSubscription,
        )
        AccountLegalItem(
            stringResource(R.string.account_hub_app_settings_title),
            stringResource(R.string.account_hub_app_settings_subtitle),
            AppIcons.settingsIcon(),
            onAppSettings,
        )
        AccountLegalItem(
            stringResource(R.string.account_hub_security_title),
            stringResource(R.string.account_hub_security_subtitle),
            AppIcons.securityIcon(),
            onAccountSecurity,
        )
        AccountLegalItem(stringResource(R.string.guide_title), stringResource(R.string.account_hub_user_guide_subtitle), AppIcons.guideIcon(), onUserGuide)
    }
}

/** The legal documents: [onPrivacy] opens the privacy policy, [onTerms] the terms of use (LegalAndCopyActions 0). */
@Composable
fun AccountLegalCard(onPrivacy: () -> Unit, onTerms: () -> Unit) {
    AccountHubCard {
        rememberComposableLambda(564233094, true, LegalAndCopyActions(onPrivacy, onTerms, 0))(currentComposer, 0)
    }
}

/** A remembered flag of the account hub, as StateResetAction2 and the hub's Java lambdas read it. */
fun readFlag(state: MutableState<Boolean>): Boolean = state.value
