/*
 * Renders the body of a card ranking hotspot hosts by traffic, returned as a ColumnScope lambda
 * for the caller to place inside its own container. The caller supplies the host list and the
 * overall byte total used as the denominator for every bar. Each host with nonzero traffic gets a
 * name row with its formatted total, then a track whose filled length is the host's share, split
 * into download and upload slices. A small legend at the end explains that solid means download
 * and faded means upload.
 */
package ui.hotspot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.network2.HotspotHost
import com.galnemex.mikrotik.R

internal fun HostsTopConsumersCardContent(
    consumers: List<HotspotHost>,
    totalBytes: Long,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = (Modifier.padding(14.dp)),
        verticalArrangement = (Arrangement.Top),
        horizontalAlignment = (Alignment.Start),
    ) {
        Text(
            text = (stringResource(R.string.hotspot_hosts_18)),
            fontWeight = (FontWeight.SemiBold),
            style = (MaterialTheme.typography.labelMedium),
        )
        Spacer(modifier = (Modifier.height(8.dp)))
        // The index comes from the unfiltered list, so a skipped zero-traffic host still uses up a
        // palette slot and the colours of later hosts stay tied to their list position.
        consumers.forEachIndexed { i, host ->
            val hostTotal: Long =
                ((host.bytesIn ?: 0L) + (host.bytesOut ?: 0L))

            // Acts as a continue: hosts whose incoming and outgoing counts are both missing or
            // zero get no row at all.
            if (hostTotal == 0L) return@forEachIndexed
            // Share of the caller's total; for example, 250 bytes out of 1000 gives 0.25, so the
            // coloured bar covers a quarter of the track.
            val pct: Float = (hostTotal.toFloat() / totalBytes)
            // Download fraction of this host's own traffic; for example, 300 in and 100 out gives
            // 0.75 for the download slice and 0.25 for the upload slice.
            val dlFrac: Float = if (hostTotal > 0) ((host.bytesIn ?: 0L) / hostTotal.toFloat()) else 0.5f
            // Label fallback order: a non-blank comment, then the address, then the MAC address,
            // then a dash.
            val hostName: String =
                (host.comment?.takeUnless { text -> text.isBlank() } ?: host.address
                    ?: host.macAddress
                    ?: "-")

            Column(
                modifier = (Modifier.padding(vertical = 3.dp)),
                verticalArrangement = (Arrangement.Top),
                horizontalAlignment = (Alignment.Start),
            ) {
                Row(
                    modifier = (Modifier.fillMaxWidth()),
                    horizontalArrangement = (Arrangement.SpaceBetween),
                    verticalAlignment = (Alignment.Top),
                ) {
                    // Weight 1 makes the name take whatever width the byte count leaves, and the
                    // single-line ellipsis keeps a long name from pushing the total off the row.
                    Text(
                        text = (hostName),
                        modifier = (Modifier.weight(1f)),
                        fontSize = 11.sp,
                        fontWeight = (FontWeight.Medium),
                        overflow = (TextOverflow.Ellipsis),
                        maxLines = 1,
                    )
                    Text(
                        text = (formatBytes(hostTotal)),
                        fontSize = 10.sp,
                        color = (MaterialTheme.colorScheme.onSurfaceVariant),
                    )
                }
                Spacer(modifier = (Modifier.height(2.dp)))
                // Full-width grey track; the inner row drawn on top fills only the pct fraction of
                // it.
                Box(
                    modifier = (Modifier.fillMaxWidth().height(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(color = (MaterialTheme.colorScheme.surfaceVariant))),
                ) {
                    // Bar width is the host's share of the total; split into download (solid) and upload (faded)
                    Row(
                        modifier = (Modifier.fillMaxWidth(pct).height(8.dp).clip(RoundedCornerShape(4.dp))),
                    ) {
                        // Compose rejects a weight of zero, so each slice is floored at 0.01; an
                        // upload-only host gets weights 0.01 and 1, leaving a sliver of about 1%
                        // for download.
                        Box(
                            modifier = (Modifier.weight(if (dlFrac < 0.01f) 0.01f else dlFrac).height(8.dp)
                                .background(
                                    color = (chartColors[i % chartColors.size]),
                                ))
                        )
                        // The two weights add up to 1, so the slices together fill exactly the
                        // pct-wide row.
                        val ulFrac: Float = 1f - dlFrac
                        Box(
                            modifier = (Modifier.weight(if (ulFrac < 0.01f) 0.01f else ulFrac).height(8.dp)
                                .background(
                                    color = (chartColors[i % chartColors.size]
                                        .copy(alpha = 0.4f)),
                                ))
                        )
                    }
                }
            }
        }
        Spacer(modifier = (Modifier.height(6.dp)))
        // The legend swatches use the tertiary colour rather than the per-host palette, so they
        // show only the difference between a solid and a 0.4-alpha fill.
        Row(
            horizontalArrangement = (Arrangement.spacedBy(12.dp)),
            verticalAlignment = (Alignment.Top),
        ) {
            Row(
                verticalAlignment = (Alignment.CenterVertically),
            ) {
                Box(
                    modifier = (Modifier
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.tertiary))
                )
                Spacer(modifier = (Modifier.width(4.dp)))
                Text(
                    text = stringResource(R.string.graph_download),
                    fontSize = 10.sp,
                    color = (MaterialTheme.colorScheme.onSurfaceVariant),
                )
            }
            Row(
                verticalAlignment = (Alignment.CenterVertically),
            ) {
                Box(
                    modifier = (Modifier
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.tertiary.copy(alpha = 0.4f)))
                )
                Spacer(modifier = (Modifier.width(4.dp)))
                Text(
                    text = stringResource(R.string.graph_upload),
                    fontSize = 10.sp,
                    color = (MaterialTheme.colorScheme.onSurfaceVariant),
                )
            }
        }
    }
}
