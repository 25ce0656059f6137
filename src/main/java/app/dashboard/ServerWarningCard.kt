/*
 * Shows a warning card built from string resources, with an icon-and-title header, a body text and
 * two text buttons. The card keeps no state of its own. The first button receives the navigation
 * controller and the second receives the warning visibility flag, each wrapped in an action object
 * whose numeric argument selects its behaviour. Button labels come from shared prebuilt
 * composables, adapted to the button's row content slot type.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import app.compose.helpers.asSlot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import androidx.navigation.NavController
import com.galnemex.mikrotik.R

class ServerWarningCard(
    private val screenState: NavController,
    private val warningVisible: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // contentDescription is null, so accessibility services skip the icon and the
                // title text beside it carries the warning. The error tint marks the warning
                // visually.
                Icon(
                    imageVector = AppIcons.warning(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.error,
                )
                // This is the gap between icon and title. The row centres both vertically so the
                // 20dp icon lines up with the title text.
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.hs_servers_warning_title),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            // The outer column uses Arrangement.Top with no spacing, so the header, body and
            // button row sit directly under one another inside the 12dp padding.
            Text(
                stringResource(R.string.hs_servers_warning_body),
                style = MaterialTheme.typography.bodySmall,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The 9 and the 2 passed to the action classes select what each button does.
                // Changing them changes the button's behaviour but not its label.
                TextButton(
                    onClick = ScreenTrackingAction(screenState, 9) as () -> Unit,
                    content = ComposableSingletons3.lambdaH.asSlot<@Composable RowScope.() -> Unit>(),
                )
                // Passing the visibility flag lets this button change whether the card is shown,
                // even though the card never reads that flag itself.
                TextButton(
                    onClick = StateToggleAction(warningVisible, 2) as () -> Unit,
                    content = ComposableSingletons3.lambdaI.asSlot<@Composable RowScope.() -> Unit>(),
                )
            }
        }
    }
}
