/*
 * Renders the bulk VLAN IP builder section and formats one address for a given VLAN id. The
 * composable reads each address part from VlanUiState and sends edits through the VlanViewModel
 * setters. It shows the third octet as derived from the VLAN range passed in, and shows a warning
 * when either validity flag supplied by the caller is false. A preview card then receives the
 * parts, with blanks replaced by placeholders. formatIpAddress turns a VLAN id and those parts
 * into text, carrying overflow above 255 from the third octet into the second.
 */
package vlan.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

/**
 * The caller computes firstOctetValid and rangeValid, and this function only reads them to decide
 * whether to show the warning.
 */
@Composable
fun AnimatedVisibilityScope.BulkVlanIpContent(
    enabled: Boolean,
    firstOctetValid: Boolean,
    rangeValid: Boolean,
    errorColor: Color,
    state: VlanUiState,
    actions: VlanViewModel,
    primaryColor: Color,
    startVlanId: Int?,
    endVlanId: Int?
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.vlan_ip_builder_title),
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = stringResource(R.string.vlan_ip_builder_hint),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each editable part is bound to one state field and its matching view model setter.
            // The equal weight(1f) modifiers give all five parts the same width.
            bulkIpPart(state.bulkIpOctet1, "الأول", actions::onBulkIpOctet1Change, primaryColor, enabled, Modifier.weight(1f))
            Text(".", fontWeight = FontWeight.Bold)
            bulkIpPart(state.bulkIpOctet2, "الثاني", actions::onBulkIpOctet2Change, primaryColor, enabled, Modifier.weight(1f))
            Text(".", fontWeight = FontWeight.Bold)
            // The third octet follows the VLAN id; "#" marks that it varies across the range.
            val vidPart = if (startVlanId == null) "\u2014" else if (startVlanId == endVlanId) (startVlanId % 256).toString() else "#"
            // The change callback is empty, so typing into this part never changes any state.
            bulkIpPart(vidPart, "VID", { }, primaryColor, enabled, Modifier.weight(1f), compactDigits = true)
            Text(".", fontWeight = FontWeight.Bold)
            bulkIpPart(state.bulkIpLastOctet, "الرابع", actions::onBulkIpLastOctetChange, primaryColor, enabled, Modifier.weight(1f))
            Text("/", fontWeight = FontWeight.Bold)
            bulkIpPart(state.bulkIpMask, "القناع", actions::onBulkIpMaskChange, primaryColor, enabled, Modifier.weight(1f))
        }
        Text(
            text = "الجزء الثالث تلقائي لكل VLAN؛ علامة # تعني أنه يتغير داخل النطاق.",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // The warning appears only while the section is enabled, so disabled input never shows an
        // error.
        if (enabled && (!firstOctetValid || !rangeValid)) {
            Text(
                text = "تحقق من أجزاء IP والقناع؛ قد يتجاوز حمل رقم VLAN حدود 255",
                style = MaterialTheme.typography.labelSmall,
                color = errorColor
            )
        }
        // A blank part becomes "?" so the preview shows a visible placeholder instead of a gap
        // between the dots.
        val octet1 = if (state.bulkIpOctet1.isBlank()) "?" else state.bulkIpOctet1
        val octet2 = if (state.bulkIpOctet2.isBlank()) "?" else state.bulkIpOctet2
        val lastOctet = if (state.bulkIpLastOctet.isBlank()) "?" else state.bulkIpLastOctet
        val mask = if (state.bulkIpMask.isBlank()) "?" else state.bulkIpMask
        // These come from the raw range text in state, not from the startVlanId and endVlanId
        // parameters. Text that is blank or not numeric becomes null.
        val vlanFrom = state.bulkVlanFrom.toIntOrNull()
        val vlanTo   = state.bulkVlanTo.toIntOrNull()

        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.4f)
            )
        ) {
            BulkVlanPreview(
                startVlan   = vlanFrom,
                endVlan     = vlanTo,
                labelPart1  = octet1,
                labelPart2  = octet2,
                labelPart3  = lastOctet,
                labelPart4  = mask
            )
        }
    }
}

// Builds the address for a VLAN id: the id's low byte becomes the third octet,
// and its overflow above 255 is carried into the second octet when that is numeric.
fun formatIpAddress(
    address: Int?,
    octet1: String,
    octet2: String,
    lastOctet: String,
    mask: String
): String {
    // With no VLAN id, "x" stands in for the third octet, so "10", "20", "1" and "24" give
    // "10.20.x.1/24".
    return if (address == null) {
        "$octet1.$octet2.x.$lastOctet/$mask"
    } else {
        val secondOctet = octet2.toIntOrNull()?.let { base ->
            val offset = address / 256
            (base + offset).toString()
        } ?: octet2
        val thirdOctet = address % 256

        "$octet1.$secondOctet.$thirdOctet.$lastOctet/$mask"
    }
}
