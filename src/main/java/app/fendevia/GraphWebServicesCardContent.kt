/*
 * Draws a collapsible card that lists web services, each with its name, protocol, port, on/off
 * state and a switch, and passes every user action back to the caller. The header row flips the
 * caller-owned expanded state directly. onToggleClick and onServiceToggled are only invoked here;
 * no service data is changed in this function. The loading flag and pendingService gate the
 * controls: while loading is true or pendingService is non-null, the button and every switch are
 * disabled. Error text is passed through SharedUiComponents.friendlyError before it is shown.
 */
package app.fendevia

import app.dashboard.LoadingOrIconLabel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import app.navigation.UiHelpers
import app.network2.GraphWebService
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R

/**
 * expanded is both read and written here, so the caller must hold it in remembered state.
 * pendingService is matched against service.name, not against the service object.
 */
@Composable
internal fun GraphWebServicesCardContent(
    expanded: MutableState<Boolean>,
    onToggleClick: () -> Unit,
    loading: Boolean,
    pendingService: String?,
    errorMessage: String?,
    services: List<GraphWebService>,
    onServiceToggled: (GraphWebService, Boolean) -> Unit
) {
    Column(
        modifier = Modifier.padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Tapping anywhere in the header flips expanded. The chevron icon below mirrors that
        // value, and everything after the header is drawn only while it is true.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded.value = !expanded.value },
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description because it is decorative; the title text beside
            // it carries the meaning.
            Surface(
                shape = RoundedCornerShape(13.dp),
                color = MaterialTheme.colorScheme.primaryContainer,
                content = { Icon(AppIcons.internetIcon(), contentDescription = null, modifier = Modifier.padding(8.dp), tint = MaterialTheme.colorScheme.onPrimaryContainer) }
            )
            // weight(1f) lets the title column take all leftover width, which pushes the chevron
            // to the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    stringResource(R.string.graph_v2_web_services_title),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    stringResource(R.string.graph_v2_web_services_subtitle),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Icon(
                imageVector = if (expanded.value) AppIcons.collapseIcon() else AppIcons.expandIcon(),
                contentDescription = stringResource(if (expanded.value) R.string.graph_v2_collapse_settings else R.string.graph_v2_expand_settings),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        if (expanded.value) {
            // Enabled only when nothing is loading and no service change is pending. For example,
            // loading=false with pendingService="www" still disables it.
            TextButton(
                onClick = onToggleClick,
                enabled = !loading && pendingService == null,
                content = { LoadingOrIconLabel(loading) }
            )
            Text(
                stringResource(R.string.graph_v2_web_services_note),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // The error is shown above the list rather than in place of it, so services already
            // received stay visible.
            if (errorMessage != null) {
                Text(
                    SharedUiComponents.friendlyError(errorMessage),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // An empty list reads as "loading" while loading is true and as "empty" otherwise. The
            // same empty list therefore shows different text depending on that flag.
            if (services.isEmpty()) {
                Text(
                    stringResource(if (loading) R.string.graph_v2_web_services_loading else R.string.graph_v2_web_services_empty),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                // Dividers go only between rows because the first row has index 0. For example,
                // three services give two dividers.
                services.forEachIndexed { index, service ->
                    if (index > 0) {
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.65f))
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(3.dp)
                        ) {
                            Text(
                                text = service.name,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.titleSmall
                            )
                            // Only the exact name "www" is labelled HTTP; every other name, of any
                            // case or spelling, is labelled HTTPS.
                            Text(
                                text = stringResource(if (service.name == "www") R.string.graph_v2_web_service_http else R.string.graph_v2_web_service_https),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                            // A null port falls back by name: 80 for "www" and 443 for anything
                            // else. For example, a service named "www-ssl" with no port shows 443.
                            // The enabled or disabled word is resolved first and passed as the
                            // format string's second argument.
                            Text(
                                text = stringResource(
                                    R.string.graph_v2_web_service_endpoint,
                                    service.port ?: if (service.name == "www") 80 else 443,
                                    stringResource(if (service.enabled) R.string.graph_v2_web_service_enabled else R.string.graph_v2_web_service_disabled)
                                ),
                                color = if (service.enabled) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                },
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        // The spinner appears only on rows whose name equals pendingService. Two
                        // services sharing that name would both show it.
                        if (pendingService == service.name) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(22.dp),
                                strokeWidth = 2.dp
                            )
                        }
                        // The switch is controlled: it always shows service.enabled. A tap only
                        // reports the requested value to onServiceToggled, so the switch stays put
                        // until the caller passes in a list with the changed state.
                        Switch(
                            checked = service.enabled,
                            onCheckedChange = { onServiceToggled(service, it) },
                            enabled = pendingService == null && !loading
                        )
                    }
                }
            }
        }
    }
}
