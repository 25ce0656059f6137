/*
 * Serves two jobs chosen by kind. Kind 0 fills a LazyListScope with one section per hierarchy
 * reason: a header, then one row per node. Every other kind looks up a label in a string map and
 * normalises it. Both paths read the same map field, whose contents must suit the kind.
 */
package ui.networktree

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.domain.usecase.BuildTopologyTreeUseCase.V2FlatNode
import app.topology2.HierarchyReason
import java.util.LinkedHashMap

class ReasonSectionsLambda(
    val map: LinkedHashMap<*, *>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // The casts below are unchecked for the map contents. A wrong argument type fails at its
        // cast at once, but a wrong map content type fails only when an entry is read.
        when (kind) {
            0 -> {
                val scope = arg as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val groups = map as LinkedHashMap<HierarchyReason, List<V2FlatNode>>
                // Iteration follows the LinkedHashMap's insertion order, so sections appear in the
                // order the groups were added; a reason with 3 nodes gets a header reading its
                // name followed by (3).
                groups.forEach { (reason, nodes) ->
                    // Reason section header
                    scope.item("reason-${reason.name}") {
                        Text(
                            text = "${reason.name} (${nodes.size})",
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp, bottom = 4.dp)
                        )
                    }
                    // Rows are added without a key, so the lazy list keys them by position within
                    // the list.
                    scope.items(nodes) { v2Node ->
                        V2NodeRow(v2Node)
                    }
                }
                return Unit
            }

            else -> {
                // Trimmed, upper-cased label for the key, or null when missing or blank
                @Suppress("UNCHECKED_CAST")
                val labels = map as Map<String?, String?>
                // A stored label of " ap-1 " comes back as AP-1; a blank label, or a key with no
                // entry, gives null.
                return labels[arg as String?]?.trim()?.takeUnless { it.isBlank() }?.uppercase()
            }
        }
    }
}
