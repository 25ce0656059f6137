/*
 * Renders the details of one user manager session as a vertical stack of labeled icon rows,
 * showing only the fields that hold a value. Text fields such as MAC address, NAS IP, start and
 * end time and uptime get a row only when they are non-blank. Download and upload get a row
 * whenever they are non-null, and their values are passed through formatBytes. The class keeps the
 * session and exposes a composable invoke on ColumnScope, so a caller inside a Column renders it
 * by calling the instance like a function.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import app.network2.UserManagerSession

/**
 * The session is fixed at construction and the class holds no other state, so what it shows
 * changes only when it is built with a different session.
 */
class SessionCardContent(private val session: UserManagerSession) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Rows appear in this fixed order with 4dp gaps, and a missing field simply closes up the
        // gap rather than leaving an empty slot.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // isNullOrBlank rejects null as well as whitespace-only text such as "  ", so no row
            // is ever drawn with a blank value.
            if (!session.macAddress.isNullOrBlank()) {
                InfoRow(
                    icon = AppIcons.macAddressIcon(),
                    label = stringResource(com.galnemex.mikrotik.R.string.label_mac_short),
                    value = session.macAddress
                )
            }
            if (!session.nasIp.isNullOrBlank()) {
                InfoRow(
                    icon = AppIcons.nasIcon(),
                    label = stringResource(com.galnemex.mikrotik.R.string.label_nas),
                    value = session.nasIp
                )
            }
            if (!session.startTime.isNullOrBlank()) {
                InfoRow(
                    icon = AppIcons.startTimeIcon(),
                    label = stringResource(com.galnemex.mikrotik.R.string.um_session_start),
                    value = session.startTime
                )
            }
            if (!session.endTime.isNullOrBlank()) {
                InfoRow(
                    icon = AppIcons.endTimeIcon(),
                    label = stringResource(com.galnemex.mikrotik.R.string.um_session_end),
                    value = session.endTime
                )
            }
            if (!session.uptime.isNullOrBlank()) {
                InfoRow(
                    icon = AppIcons.uptimeIcon(),
                    label = stringResource(com.galnemex.mikrotik.R.string.label_uptime),
                    value = session.uptime
                )
            }
            // Only null is filtered here, so a download of zero still produces a row, with its
            // value formatted by formatBytes.
            session.download?.let {
                InfoRow(
                    icon = AppIcons.downloadIcon(),
                    label = stringResource(com.galnemex.mikrotik.R.string.um_download),
                    value = formatBytes(it)
                )
            }
            // Same rule as download: any non-null upload, zero included, gets a row.
            session.upload?.let {
                InfoRow(
                    icon = AppIcons.uploadIcon(),
                    label = stringResource(com.galnemex.mikrotik.R.string.um_upload),
                    value = formatBytes(it)
                )
            }
        }
    }
}
