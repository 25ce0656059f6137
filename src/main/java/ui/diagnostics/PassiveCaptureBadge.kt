/*
 * Supplies the tile icon of the passive DHCP capture card, plus extension properties that expose a
 * RogueDhcpReport's capture fields under the card's own terms. Each property is computed on every
 * read straight from the report and keeps no state of its own.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.router.RogueDhcpReport

/**
 * The icon on PassiveDhcpCaptureCardContent's tile; the tile's Surface gives its background and
 * shape. Decorative: the title beside it names the card.
 */
@Composable
internal fun PassiveCaptureBadge() {
    // 9dp of padding around a 22dp glyph makes a 40dp square. onSecondaryContainer is the content
    // colour meant to sit on a secondaryContainer background.
    Icon(
        AppIcons.passiveCaptureIcon(),
        contentDescription = null,
        modifier = Modifier.padding(9.dp).size(22.dp),
        tint = MaterialTheme.colorScheme.onSecondaryContainer,
    )
}

/** A passive capture ran on this report (RogueDhcpReport.copyWith sets it). */
internal val RogueDhcpReport.completed: Boolean get() = passiveCaptureUsed

/** The temporary observer of the capture was removed from the router. */
internal val RogueDhcpReport.cleanupConfirmed: Boolean get() = temporaryObserverCleanupConfirmed

/** DHCP offers seen while listening. */
internal val RogueDhcpReport.offerCount: Int get() = observedOfferPackets

/** Servers found handing out addresses that are not the expected ones. */
internal val RogueDhcpReport.rogueCount: Int get() = detectedServers.size
