/*
 * Draws the body of a user-manager profile card inside an existing column. It shows a header with
 * a badge, the profile name and an optional duration, then the profile's limitations, then an
 * optional card of packaging, info and quota chips, and finally a right-aligned row of duplicate,
 * edit and delete buttons. The hasLinkedLimitations flag picks the layout. When it is false, the
 * limitations collapse into one joined line and the chip card is never drawn. When it is true,
 * each limitation gets its own LimitationItem, a check icon marks the header, and the chip card
 * may appear. normalizeAmount formats the numeric price chips.
 */
package app.ui.usermanager

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import app.navigation.clipRoundedCorners
import app.network2.UserManagerLimitation
import app.network2.UserManagerProfile
import app.ui.common.AppCompactCard
import app.ui.common.AppIconActionButton

import com.galnemex.mikrotik.R

import java.util.ArrayList

/**
 * Stateless: everything shown comes from p and limitations, and clicks are only reported through
 * onDuplicate, onEdit and onDelete without being handled here. limitations is read in order and
 * never modified, and an empty list hides both limitation layouts.
 */
@Composable
private fun ColumnScope.ProfileCardContent(
    p: UserManagerProfile,
    limitations: ArrayList<UserManagerLimitation>,
    hasLinkedLimitations: Boolean,
    onDuplicate: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A fixed 36 dp rounded tile holding an 18 dp icon, so every card's header starts with
            // the same leading badge whatever the name length.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clipRoundedCorners(10.dp)
                    .background(MaterialTheme.colorScheme.secondaryContainer),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    AppIcons.PriceRibbon,
                    null,
                    tint = MaterialTheme.colorScheme.onSecondaryContainer,
                    modifier = Modifier.size(18.dp)
                )
            }
            Spacer(Modifier.width(8.dp))

            // weight(1f) gives the name column all width left after the badge and the optional
            // check icon, so a long name ellipsizes on one line instead of pushing the check icon
            // out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(p.name, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold)

                // isNullOrBlank covers both a missing and a whitespace-only duration, so no
                // duration label with an empty value is drawn.
                if(!p.duration.isNullOrBlank()){
                    Text(stringResource(R.string.label_duration_value, p.duration), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            if(hasLinkedLimitations){
                Icon(Icons.Filled.Check, null, tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(18.dp))
            }
        }

        // Compact form for unlinked profiles: the names are joined with a bullet and cut to two
        // lines, e.g. limitations named A and B give "A • B".
        if (!hasLinkedLimitations && limitations.isNotEmpty()) {
            Text(
                limitations.joinToString(" • "){it.name},
                maxLines = 2, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // Linked form: a section label followed by one LimitationItem per limitation, indented 8
        // dp; the two limitation branches exclude each other through hasLinkedLimitations, so at
        // most one of them is drawn.
        if(hasLinkedLimitations && limitations.isNotEmpty()){
            Text(stringResource(R.string.um_profile_limitations), style = MaterialTheme.typography.labelSmall,  fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Column(modifier = Modifier.fillMaxWidth().padding(start = 8.dp), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(6.dp)) {
                for (l in limitations) {
                    LimitationItem(l)
                }
            }
        }

        // Only a linked profile reaches the chip card; for an unlinked profile none of the fields
        // below are inspected or shown.
        if (hasLinkedLimitations) {
            // The packaging card appears when any field shown in its sections, or
            // overrideSharedUsers, is non-blank.
            val hasAnyAdvanced = !(p.price.isNullOrBlank() && p.startsWhen.isNullOrBlank() && p.overrideSharedUsers.isNullOrBlank() &&
                p.nestedPrices.isNullOrBlank() && p.graceDuration.isNullOrBlank() && p.gracePrice.isNullOrBlank() &&
                p.lockUser.isNullOrBlank() && p.sharedUsers.isNullOrBlank() &&
                p.quota.isNullOrBlank() && p.overrideQuota.isNullOrBlank() && p.transferQuota.isNullOrBlank())

            if(hasAnyAdvanced) {
                AppCompactCard(
                    Modifier,
                    PaddingValues(horizontal = 10.dp, vertical = 8.dp),
                    false,
                    true
                ) {
                    // Each group flag decides whether that group's heading and chip row are drawn;
                    // a group appears when at least one of its listed fields is non-blank.
                    val hasPriceChips = !(p.price.isNullOrBlank() && p.nestedPrices.isNullOrBlank() && p.graceDuration.isNullOrBlank() && p.gracePrice.isNullOrBlank())
                    val hasInfoChips = !(p.lockUser.isNullOrBlank() && p.sharedUsers.isNullOrBlank() && p.startsWhen.isNullOrBlank())
                    val hasQuotaChips = !(p.quota.isNullOrBlank() && p.overrideQuota.isNullOrBlank() && p.transferQuota.isNullOrBlank())
                    // cs holds the color scheme once so every chip uses the same
                    // secondaryContainer background and onSecondaryContainer text pair.
                    val cs = MaterialTheme.colorScheme

                    if (hasPriceChips) {
                        Text(
                            stringResource(R.string.um_group_packaging),
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.SemiBold
                        )
                        AppExposureChipsRow(
                            style = ChipStyleConfig(),
                            chips = buildList {
                                p.price?.toDoubleOrNull()
                                    ?.let { add(ChipItem(stringResource(R.string.exposure_price, normalizeAmount(it)), cs.secondaryContainer, cs.onSecondaryContainer)) }

                                p.gracePrice?.toDoubleOrNull()
                                    ?.let { add(ChipItem(stringResource(R.string.prof_grace_price, normalizeAmount(it)), cs.secondaryContainer, cs.onSecondaryContainer)) }

                                // become and expireColor are shown as given whenever non-null, but
                                // they can only appear when some price field has already made
                                // hasPriceChips true.
                                p.become?.let { add(ChipItem(stringResource(R.string.exposure_become, it), cs.secondaryContainer, cs.onSecondaryContainer)) }
                                p.expireColor?.let { add(ChipItem(stringResource(R.string.prof_expire_color, it), cs.secondaryContainer, cs.onSecondaryContainer)) }
                                p.leavePrice?.toDoubleOrNull()
                                    ?.let { add(ChipItem(stringResource(R.string.prof_grace_price, normalizeAmount(it)), cs.secondaryContainer, cs.onSecondaryContainer)) }
                                // nestedPrices is shown as its raw text, with no label and no
                                // number formatting.
                                p.nestedPrices?.let {
                                    add(
                                        ChipItem(
                                            it,
                                            cs.secondaryContainer,
                                            cs.onSecondaryContainer
                                        )
                                    )
                                }
                            }
                        )
                    }

                    if (hasInfoChips) {
                        Text(
                            stringResource(R.string.um_group_profile_info),
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.SemiBold
                        )
                        AppExposureChipsRow(
                            style = ChipStyleConfig(),
                            chips = buildList {
                                // lockUser and sharedUsers chips are added whenever this group is
                                // shown, while startsWhen and overrideSharedUsers add a chip only
                                // when non-null.
                                add(ChipItem(stringResource(R.string.prof_lock_user, p.lockUser), cs.secondaryContainer, cs.onSecondaryContainer))
                                p.startsWhen?.let { add(ChipItem(stringResource(R.string.prof_starts_when, it), cs.secondaryContainer, cs.onSecondaryContainer)) }
                                add(ChipItem(stringResource(R.string.prim_shared_users, p.sharedUsers), cs.secondaryContainer, cs.onSecondaryContainer))
                                p.overrideSharedUsers?.let { add(ChipItem(stringResource(R.string.prim_override_shared, it), cs.secondaryContainer, cs.onSecondaryContainer)) }
                            }
                        )
                    }

                    if (hasQuotaChips) {
                        Text(
                            stringResource(R.string.um_group_quota_behaviour),
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.SemiBold
                        )
                        AppExposureChipsRow(
                            style = ChipStyleConfig(),
                            chips = buildList {
                                // quota and transferQuota chips are added whenever this group is
                                // shown; overrideQuota adds one only when non-null.
                                add(ChipItem(stringResource(R.string.prim_quota, p.quota), cs.secondaryContainer, cs.onSecondaryContainer))
                                add(ChipItem(stringResource(R.string.prim_transfer_quota, p.transferQuota), cs.secondaryContainer, cs.onSecondaryContainer))
                                p.overrideQuota?.let { add(ChipItem(stringResource(R.string.prof_override_quota, it), cs.secondaryContainer, cs.onSecondaryContainer)) }
                            }
                        )
                    }

                }
            }

        }


        // Action row: the weighted Spacer takes all free width, which pushes the three buttons to
        // the right edge in the order duplicate, edit, delete.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ){

            Spacer(Modifier.weight(1f))

            AppIconActionButton(
                icon = AppIcons.Duplicate, contentDescription = stringResource(R.string.action_duplicate),
                tint = MaterialTheme.colorScheme.tertiary, onClick = onDuplicate)
            // Only the duplicate button passes a contentDescription; edit and delete go through
            // the same helper with just icon, tint and click handler.
            AppIconActionButton(
                icon = AppIcons.Edit,
                tint = MaterialTheme.colorScheme.primary, onClick = onEdit)

            AppIconActionButton(
                icon = AppIcons.Remove,
                tint = MaterialTheme.colorScheme.error, onClick = onDelete)

        }
    }
}

/**
 * Formats a price for a chip. A whole value drops its decimal part and any other value keeps two
 * places, e.g. 12.0 gives "12" and 12.5 gives "12.50"; the equality test holds exactly when
 * truncating to Long loses nothing.
 */
@SuppressLint("DefaultLocale")
private fun normalizeAmount(price: Double): String =(if (price == price.toLong().toDouble()) {
     "${price.toLong()}"
} else {
   // String.format uses the device's default locale, so the decimal separator follows it and can
   // be a comma; the annotation above silences the lint warning about this.
   String.format("%.2f", price)
}) ?: ""
