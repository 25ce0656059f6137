/*
 * Draws the usage report's header. ReportHero supplies a full-width Card and fills it through
 * ReportHeroCard, which lays out a padded row: a rounded primary-coloured Surface, then a weighted
 * text column. The column stacks the title, the router name, a service label and a metadata line,
 * in that order. ReportHero passes its arguments in a different order than ReportHeroCard declares
 * them, so changes to either parameter list must be matched by name, not by position.
 */
@file:JvmName("UsageReportsScreenKt")
@file:JvmMultifileClass

package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Card
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import java.text.DateFormat
import java.util.Date

/**
 * Only the title and the service label always show; a blank string or a null timestamp removes its
 * line or part rather than leaving empty text.
 */
@Composable
private fun ColumnScope.ReportHeroCard(
    routerName: String,
    wrapperMode: ReportService,
    lastRefreshMs: Long?,
    osVersion: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Surface(
            shape = RoundedCornerShape(18.dp),
            color = MaterialTheme.colorScheme.primary,
        ) { }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                stringResource(R.string.report_title),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
            )
            if (routerName.isNotBlank()) {
                Text(
                    routerName,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Only ReportService.USER_MANAGER selects the User Manager label; every other service
            // value falls through to the hotspot label.
            Text(
                stringResource(
                    if (wrapperMode == ReportService.USER_MANAGER) {
                        R.string.label_usermanager
                    } else {
                        R.string.label_hotspot_mode
                    },
                ),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary,
            )
            // Holds zero, one or two parts: a non-blank version plus a refresh time gives two
            // parts joined by a middle dot, while a blank version and a null time leave the list
            // empty and skip the line. The date is wrapped in Unicode left-to-right isolate marks
            // so its digits keep their order inside right-to-left text, and it is formatted in
            // SHORT style for the default locale and time zone.
            val meta = buildList {
                if (osVersion.isNotBlank()) add("RouterOS $osVersion")
                if (lastRefreshMs != null) {
                    add(stringResource(
                        R.string.usage_reports_last_refresh,
                        "\u2066${DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(lastRefreshMs))}\u2069",
                    ))
                }
            }
            if (meta.isNotEmpty()) {
                Text(
                    meta.joinToString(" \u00b7 "),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * The report's header card; snapshotTime is the time of the shown data, or null to leave it out.
 */
@Composable
internal fun ReportHero(
    service: ReportService,
    routerLabel: String,
    routerVersion: String,
    snapshotTime: Long?,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        ReportHeroCard(routerLabel, service, snapshotTime, routerVersion)
    }
}
