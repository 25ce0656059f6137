/*
 * Turns a list of hosts into CSV text and either puts it on the clipboard or hands it to the
 * system share sheet, with the format and target chosen by an integer action code. The list
 * arrives untyped, and each branch casts it to the type its code expects, so callers must pair
 * each code with a matching list. Rows are built from csvField-quoted cells by neighborsToCsv and
 * bridgeHostsToCsv here; the hotspot and IP scan rows come from hostsToCsv and toCsv.
 */
package ui.hotspot

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.network2.BridgeHost
import app.network2.HotspotHost
import app.network2.IpScanResult
import com.galnemex.mikrotik.data.model.MikroTikNeighbor
import com.galnemex.mikrotik.R
import ui.accesspoints.ClipboardUtils

/**
 * Click handler for the CSV export menu items: hotspot hosts (0 copy, 1 share),
 * IP scan (2 copy, 3 share), neighbors (4 copy, 5 share); any other action shares bridge hosts.
 * Every action closes the menu afterwards.
 */
internal class ExportMenuAction(
    private val context: Context,
    private val hosts: List<*>,
    private val state: MutableState<Boolean>,
    private val action: Int,
) : () -> Unit {
    /**
     * Because the class implements () -> Unit, an instance can be passed directly as a menu item's
     * onClick.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                // The hotspot copy goes through ClipboardUtils and shows the copied toast; the IP
                // scan and neighbor copies below write to the clipboard directly and show no
                // toast.
                ClipboardUtils.copyToClipboard(context, "Hotspot hosts CSV", hostsToCsv(hosts as List<HotspotHost>))
                Toast.makeText(context, context.getString(R.string.copied_toast), Toast.LENGTH_SHORT).show()
                state.value = false
            }
            1 -> {
                ClipboardUtils.shareText(context, "Hotspot hosts CSV", hostsToCsv(hosts as List<HotspotHost>))
                state.value = false
            }
            2 -> {
                val text = app.ui.composables.toCsv(hosts as List<IpScanResult>)
                // An empty or whitespace-only CSV leaves the clipboard untouched, but the menu
                // still closes.
                if (text.isNotBlank()) {
                    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setPrimaryClip(ClipData.newPlainText("IP Scan CSV", text))
                }
                state.value = false
            }
            3 -> {
                // The CSV is sent as text in EXTRA_TEXT under a text/csv type, and wrapping it in
                // a chooser lets the user pick the receiving app each time.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/csv"
                intent.putExtra(Intent.EXTRA_SUBJECT, "IP Scan CSV")
                intent.putExtra(Intent.EXTRA_TEXT, app.ui.composables.toCsv(hosts as List<IpScanResult>))
                // runCatching swallows a failed startActivity, for example when no app can receive
                // the intent, so the next line still closes the menu.
                runCatching {
                    context.startActivity(Intent.createChooser(intent, "IP Scan CSV"))
                }
                state.value = false
            }
            4 -> {
                val text = neighborsToCsv(hosts as List<MikroTikNeighbor>)
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("Neighbors CSV", text))
                state.value = false
            }
            5 -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/csv"
                intent.putExtra(Intent.EXTRA_SUBJECT, "Neighbors CSV")
                intent.putExtra(Intent.EXTRA_TEXT, neighborsToCsv(hosts as List<MikroTikNeighbor>))
                runCatching {
                    context.startActivity(Intent.createChooser(intent, "Neighbors CSV"))
                }
                state.value = false
            }
            else -> {
                // Every action code outside 0 to 5 ends up here and shares the list as bridge
                // hosts.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/csv"
                intent.putExtra(Intent.EXTRA_SUBJECT, "Bridge Hosts CSV")
                intent.putExtra(Intent.EXTRA_TEXT, bridgeHostsToCsv(hosts as List<BridgeHost>))
                runCatching {
                    context.startActivity(Intent.createChooser(intent, "Bridge Hosts CSV"))
                }
                state.value = false
            }
        }
    }
}

/** One CSV field, quoted when it holds a comma, a quote or a line break. */
private fun csvField(value: String?): String {
    val text = value.orEmpty()
    // For example, a,b becomes "a,b", say "hi" becomes "say ""hi""", and null becomes an empty
    // field.
    return if (text.any { it == ',' || it == '"' || it == '\n' }) "\"" + text.replace("\"", "\"\"") + "\"" else text
}

/** The neighbors as CSV, in the columns the neighbors screen exports. */
private fun neighborsToCsv(neighbors: List<MikroTikNeighbor>): String = buildString {
    // The rows are joined by position, so this header must keep the same column order as the
    // listOf below.
    appendLine("identity,ip_address,mac_address,interface,platform,version,board")
    neighbors.forEach { n ->
        appendLine(listOf(n.identity, n.ipAddress, n.macAddress, n.interfaceName, n.platform, n.version, n.board).joinToString(",") { csvField(it) })
    }
}

/** The bridge hosts as CSV, one row per host. */
private fun bridgeHostsToCsv(hosts: List<BridgeHost>): String = buildString {
    // The flag columns come from nullable Booleans: a null flag gives an empty field rather than
    // true or false.
    appendLine("mac_address,vlan_id,interface,bridge,age,local,dynamic,disabled,external")
    hosts.forEach { h ->
        appendLine(
            listOf(h.macAddress, h.vlanId, h.onInterface, h.bridge, h.age, h.local?.toString(), h.dynamic?.toString(), h.disabled?.toString(), h.external?.toString())
                .joinToString(",") { csvField(it) }
        )
    }
}
