package ui.accesspoints

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.ui.common.AppCard
import com.galnemex.mikrotik.R

@Composable
private fun OnboardingCard(
    sourceChosen: Boolean,
    onChooseSource: () -> Unit,
    appSetUp: Boolean,
    onSetupApp: () -> Unit,
    onStartScan: () -> Unit
) {
    // BoxWithConstraints exposes maxHeight, which decides between the compact and full layouts.
    BoxWithConstraints {
        // Tighter layout when little height is available
        val compact = maxHeight < 260.dp
        AppCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(if (compact) 8.dp else 20.dp)
        ) {
            Column(
                modifier = Modifier.padding(if (compact) 12.dp else 20.dp),
                verticalArrangement = Arrangement.spacedBy(if (compact) 6.dp else 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Icon
                if (!compact) {
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primaryContainer),
                        contentAlignment = Alignment.Center
                    ) {
                        // The contentDescription is null because the icon is decorative and the
                        // title text beside it already carries the meaning.
                        Icon(
                            AppIcons.onboardingIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
                Text(
                    stringResource(R.string.access_points_34),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    stringResource(R.string.ap_v2_onboarding_desc),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                HorizontalDivider()
                // Step one is marked active once a source has been chosen, and its action opens
                // source selection.
                OnboardingStep(
                    num = "1",
                    title = stringResource(R.string.ap_v2_step1_title),
                    desc = stringResource(R.string.ap_v2_step1_desc),
                    isActive = sourceChosen,
                    actionLabel = stringResource(R.string.ap_v2_step_choose),
                    onAction = onChooseSource
                )
                // Step two is marked active once the app is set up.
                OnboardingStep(
                    num = "2",
                    title = stringResource(R.string.ap_v2_step2_title),
                    desc = stringResource(R.string.ap_v2_step2_desc),
                    isActive = appSetUp,
                    actionLabel = stringResource(R.string.ap_v2_step_setup),
                    onAction = onSetupApp
                )
                // Step three is never marked active and is styled as the primary action, so
                // starting a scan stays the main button.
                OnboardingStep(
                    num = "3",
                    title = stringResource(R.string.ap_v2_step3_title),
                    desc = stringResource(R.string.ap_v2_step3_desc),
                    isActive = false,
                    actionLabel = stringResource(R.string.ap_v2_step_start),
                    isPrimary = true,
                    onAction = onStartScan
                )
            }
        }
    }
}
