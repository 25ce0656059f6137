// Stand-in for a MikroTik router, for the app's tests and tries: a small RouterOS API server on
// loopback with plain in-memory tables, started from a JSON data file. It is not a router. startTls()
// adds the API over TLS and the files over FTPS (RouterTls.kt).
package stubs.router

import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Data file (JSON):
 * {
 *   "user": "admin", "password": "",
 *   "tables": { "/ip/hotspot/user": [ {"name": "u1", "password": "p"} ],   // rows get .id *1, *2 …
 *               "/system/identity": [ {"name": "core"} ],                   // singleton (known name)
 *               "/system/note": {"note": "x"} },                            // an object: singleton
 *   "replies": { "/ping": [ {"seq": "0", "time": "1ms"} ],                  // rows → !re each
 *                "/system/script/run": {"ret": "ok"},                       // object → !done words
 *                "/radius/monitor": [ [{"accepts": "1"}], [{"accepts": "3"}] ] }, // lists: one a call, the last repeats
 *   "traps":   { "/system/backup/save": "failure: not enough space" }      // path → !trap message
 * }
 * A menu not in "tables" is unknown (print on it traps); an empty table is written as [].
 */
class StandInRouter(dataJson: String, private val requestedPort: Int = 0) {

    /** One sentence the app sent: the command path, its `=key=value` words and all words. */
    data class Command(val path: String, val params: Map<String, String>, val words: List<String>)

    private class Reply(val type: String, val attrs: Map<String, String> = emptyMap())

    private class ApiTrap(message: String) : Exception(message)

    private val user: String
    private val password: String
    private val tables = LinkedHashMap<String, MutableList<MutableMap<String, String>>>()
    private val singletons = HashSet<String>()
    private val replies = HashMap<String, JsonElement>()
    private val traps = HashMap<String, String>()
    private val nextIds = HashMap<String, Int>()
    private val replyTurns = HashMap<String, Int>()
    private val lock = Any()

    /** Commands that make the router act (ping, backup, script run, fetch, reboot …), in order. */
    val actions: MutableList<Command> = Collections.synchronizedList(ArrayList())

    /** Every sentence received after login, in order. */
    val received: MutableList<Command> = Collections.synchronizedList(ArrayList())

    private var server: ServerSocket? = null
    private var acceptThread: Thread? = null
    private val clients = Collections.synchronizedSet(HashSet<Socket>())

    /** The port listened on; known after start(). */
    val port: Int get() = server?.localPort ?: requestedPort

    init {
        val root = Json.parseToJsonElement(dataJson) as JsonObject
        user = root.str("user") ?: "admin"
        password = root.str("password") ?: ""
        (root["tables"] as? JsonObject)?.forEach { (path, value) ->
            val rows = ArrayList<MutableMap<String, String>>()
            if (value is JsonObject || path in SINGLETONS) singletons += path
            val items = if (value is JsonArray) value else listOf(value)
            items.filterIsInstance<JsonObject>().forEach { obj ->
                val row = LinkedHashMap<String, String>()
                if (path !in singletons && ".id" !in obj) row[".id"] = newId(path)
                obj.forEach { (k, v) -> row[k] = v.text() }
                rows += row
            }
            tables[path] = rows
        }
        (root["replies"] as? JsonObject)?.forEach { (path, value) -> replies[path] = value }
        (root["traps"] as? JsonObject)?.forEach { (path, value) -> traps[path] = value.text() }
    }

    /** A copy of one table's rows, for a test to check what the app changed. */
    fun table(path: String): List<Map<String, String>> = synchronized(lock) { tables[path].orEmpty().map { HashMap(it) } }

    fun start(): StandInRouter {
        // Binds to the loopback address only, and to any free port when requestedPort is 0. A
        // RouterOS API service listens on 8728 on every address unless it is restricted.
        val socket = ServerSocket(requestedPort, 50, InetAddress.getLoopbackAddress())
        server = socket
        acceptThread = thread("stand-in-router-accept") {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (_: Exception) { break }
                clients += client
                thread("stand-in-router-client") { serve(client) }
            }
        }
        return this
    }

    /** Closes the port and the connections; the port is free again when this returns. */
    fun stop() {
        runCatching { server?.close() }
        // A socket closed while its accept is blocked is released only once the accept thread leaves.
        acceptThread?.join(5_000)
        synchronized(clients) { clients.forEach { runCatching { it.close() } }; clients.clear() }
        tls?.stop()
    }

    // ---- The API over TLS and the files over FTPS (RouterTls.kt) ----

    private var tls: RouterTls? = null
    /** The bytes of the files written over FTPS, by their /file row (the row itself, not its values). */
    private val fileData = java.util.IdentityHashMap<Map<String, String>, ByteArray>()

    /** The port of the API over TLS; known after startTls(). */
    val tlsPort: Int get() = tls?.apiPort ?: 0

    /**
     * Also takes the API over TLS on a second port ([tlsPort]) and serves the /file menu's files over
     * FTPS on [ftpsPort] of loopback (21, the port the app names, needs root), for this router's user,
     * with one self-signed certificate made now. One router at a time can hold the FTPS port.
     */
    fun startTls(ftpsPort: Int = 21): StandInRouter {
        tls = RouterTls(this, user, password, ftpsPort) { client -> clients += client; serve(client) }.start()
        return this
    }

    internal fun fileNames(): List<String> = synchronized(lock) { tables["/file"].orEmpty().mapNotNull { it["name"] } }

    internal fun readFile(name: String): ByteArray? = synchronized(lock) {
        tables["/file"]?.firstOrNull { it["name"] == name }?.let { fileData[it] ?: it["contents"].orEmpty().toByteArray(Charsets.UTF_8) }
    }

    /** A file written over FTPS replaces the one of its name; a router always has a /file menu. */
    internal fun writeFile(name: String, bytes: ByteArray) = synchronized(lock) {
        val files = tables.getOrPut("/file") { ArrayList() }
        files.removeIf { it["name"] == name }
        val row = linkedMapOf(".id" to newId("/file"), "name" to name,
            "type" to if (name.endsWith(".npk")) "package" else "file", "size" to bytes.size.toString())
        files += row
        fileData[row] = bytes
    }

    internal fun deleteFile(name: String): Boolean = synchronized(lock) { tables["/file"]?.removeIf { it["name"] == name } ?: false }

    /**
     * The files the router writes itself: `/export file=x` writes x.rsc with the exported text, the
     * User Manager database save (`/tool/user-manager/...` on RouterOS 6, `/user-manager/...` on 7)
     * writes <name>.umb with the export of the User Manager menus.
     */
    private fun saveFile(path: String, params: Map<String, String>) {
        val (name, only) = when (path) {
            "/export" -> (params["file"] ?: return) + ".rsc" to null
            "/tool/user-manager/database/save", "/user-manager/database/save" ->
                (params["name"] ?: return) + ".umb" to path.removeSuffix("/database/save")
            else -> return
        }
        val files = tables["/file"] ?: return
        files.removeIf { it["name"] == name }
        val text = exportText(only)
        files += linkedMapOf(".id" to newId("/file"), "name" to name, "type" to if (only == null) "script" else "file",
            "size" to text.toByteArray(Charsets.UTF_8).size.toString(), "contents" to text)
    }

    /** The configuration as RouterOS exports it: a header per menu, then `add` (or `set`) lines. */
    private fun exportText(only: String?): String {
        // The header holds only the version line. RouterOS also puts the export's date before "by
        // RouterOS" and writes further comment lines, such as the software id, under it.
        val out = StringBuilder("# by RouterOS ${tables["/system/resource"]?.firstOrNull()?.get("version").orEmpty()}\n")
        for ((menu, rows) in tables) {
            if (menu in NOT_EXPORTED || rows.isEmpty() || (only != null && !menu.startsWith("$only/"))) continue
            out.append("/").append(menu.removePrefix("/").replace('/', ' ')).append('\n')
            for (row in rows) {
                val words = row.filterKeys { !it.startsWith(".") }.map { (k, v) ->
                    "$k=" + if (v.isEmpty() || v.any { it == ' ' || it == '"' || it == ';' || it == '\\' }) "\"" + v.replace("\\", "\\\\").replace("\"", "\\\"") + "\"" else v
                }
                out.append(if (menu in singletons) "set " else "add ").append(words.joinToString(" ")).append('\n')
            }
        }
        return out.toString()
    }

    private fun thread(name: String, body: () -> Unit) =
        Thread(body, name).apply { isDaemon = true; start() }

    private fun serve(socket: Socket) {
        var loggedIn = false
        try {
            val input = socket.getInputStream().buffered()
            val output = socket.getOutputStream().buffered()
            while (true) {
                val words = readSentence(input) ?: break
                if (words.isEmpty()) continue
                val tag = words.firstOrNull { it.startsWith(".tag=") }?.removePrefix(".tag=")
                val out: List<Reply> = if (words[0] == "/login") {
                    val params = params(words)
                    // Only the login that sends name and password in one sentence is accepted. The
                    // challenge-and-MD5-response login of RouterOS before 6.43 is never offered,
                    // so a client that opens with a bare /login gets the invalid-user trap.
                    if (params["name"] == user && (params["password"] ?: "") == password) {
                        loggedIn = true
                        listOf(Reply("!done"))
                    } else {
                        listOf(Reply("!trap", mapOf("message" to "invalid user name or password (6)")))
                    }
                } else if (!loggedIn) {
                    listOf(Reply("!trap", mapOf("message" to "not logged in")))
                } else if (words[0] == "/quit") {
                    writeSentence(output, listOf("!fatal", "session terminated on request"))
                    output.flush()
                    break
                } else {
                    try { synchronized(lock) { handle(words) } } catch (e: ApiTrap) {
                        listOf(Reply("!trap", mapOf("message" to e.message.orEmpty())))
                    }
                }
                out.forEach { reply ->
                    val trapDone = if (reply.type == "!trap") listOf(Reply("!done")) else emptyList()
                    (listOf(reply) + trapDone).forEach { r ->
                        writeSentence(output, listOf(r.type) + r.attrs.map { "=${it.key}=${it.value}" } +
                            listOfNotNull(tag?.let { ".tag=$it" }))
                    }
                }
                output.flush()
            }
        } catch (_: Exception) {
        } finally {
            clients -= socket
            runCatching { socket.close() }
        }
    }

    private fun handle(words: List<String>): List<Reply> {
        val path = words[0]
        val params = params(words)
        received += Command(path, params, words)
        traps[path]?.let { throw ApiTrap(it) }
        val menu = path.substringBeforeLast('/')
        val verb = path.substringAfterLast('/')
        val rows = tables[menu]
        if (rows != null && verb in TABLE_VERBS) return tableCommand(menu, verb, rows, params, words)
        if (path in replies || path in ACTIONS || (rows != null && verb in ACTION_VERBS)) {
            actions += Command(path, params, words)
            // Only an id (*N) is checked here: actions may name their item in other ways.
            val ref = params["numbers"] ?: params[".id"] ?: params["number"]
            if (rows != null) ids(menu, rows, ref?.split(',')?.filter { it.startsWith("*") }?.joinToString(","))
            return action(path, params)
        }
        // /cancel has no case here and traps like any unknown command. RouterOS accepts it to stop
        // a running tagged command.
        throw ApiTrap(if (rows != null || tables.keys.any { it.startsWith("$menu/") }) "no such command" else "no such command prefix")
    }

    private fun tableCommand(
        menu: String, verb: String, rows: MutableList<MutableMap<String, String>>,
        params: Map<String, String>, words: List<String>,
    ): List<Reply> {
        val single = menu in singletons
        fun targets(): List<MutableMap<String, String>> {
            val ref = params[".id"] ?: params["numbers"] ?: params["number"]
            if (ref == null && single) return listOf(rows.firstOrNull() ?: LinkedHashMap<String, String>().also { rows += it })
            return ids(menu, rows, ref ?: throw ApiTrap("no such item"))
        }
        val values = params.filterKeys { it != ".id" && it != "numbers" && it != "number" }
        when (verb) {
            "print" -> {
                params["file"]?.let { name ->
                    // The app creates a file by printing to it; the router names it "<file>.txt".
                    tables["/file"]?.add(linkedMapOf(".id" to newId("/file"), "name" to "$name.txt", "type" to ".txt file",
                        "size" to "0", "contents" to ""))
                    return listOf(Reply("!done"))
                }
                // Every query word must hold for a row to match. RouterOS's ?# stack operations
                // (or, not and the like) are not handled: a ?# word is read as a key that must be
                // present, so a query using them matches no row unless a row has that odd key.
                val matched = rows.filter { row -> words.filter { it.startsWith("?") }.all { matches(row, it.substring(1)) } }
                if ("count-only" in params) return listOf(Reply("!done", mapOf("ret" to matched.size.toString())))
                val proplist = params[".proplist"]?.split(',')?.toSet()
                return matched.map { row -> Reply("!re", if (proplist == null) row.toMap() else row.filterKeys { it in proplist }) } +
                    Reply("!done")
            }
            "add" -> {
                val row = LinkedHashMap<String, String>()
                val id = newId(menu)
                if (!single) row[".id"] = id
                row.putAll(values)
                fileSize(menu, row)
                linkState(menu, row)
                rows += row
                return listOf(Reply("!done", mapOf("ret" to id)))
            }
            "set", "enable", "disable", "comment" -> targets().forEach { row ->
                when (verb) {
                    "enable" -> row["disabled"] = "false"
                    "disable" -> row["disabled"] = "true"
                    // RouterOS reports a flag set with yes/no as true/false.
                    else -> row.putAll(values.mapValues { (k, v) -> if (k == "disabled") (v == "yes" || v == "true").toString() else v })
                }
                fileSize(menu, row)
                linkState(menu, row)
            }
            "unset" -> targets().forEach { it.remove(params["value-name"]) }
            "remove" -> targets().forEach { target -> rows.removeIf { it === target } }
            "get" -> {
                val row = targets().first()
                val name = params["value-name"]
                return listOf(Reply("!done", mapOf("ret" to row[name ?: ""].orEmpty())))
            }
            "reset-counters" -> targets().forEach { row -> row.keys.filter { it == "bytes" || it == "packets" }.forEach { row[it] = "0" } }
            "move" -> {
                val moving = targets()
                rows.removeAll { row -> moving.any { it === row } }
                val dest = params["destination"]?.let { d -> rows.indexOfFirst { it[".id"] == d } }?.takeIf { it >= 0 } ?: rows.size
                rows.addAll(dest, moving)
            }
        }
        return listOf(Reply("!done"))
    }

    private fun action(path: String, params: Map<String, String>): List<Reply> {
        saveFile(path, params)
        if (path == "/system/backup/save") {
            // The backup row has size 0 and no contents, so reading it over /file/read or FTPS
            // gives no bytes. RouterOS writes the real binary backup there.
            tables["/file"]?.add(linkedMapOf(".id" to newId("/file"), "name" to (params["name"] ?: "auto-generated") + ".backup",
                "type" to "backup", "size" to "0"))
        }
        if (path == "/file/read" && path !in replies) {
            val file = tables["/file"]?.firstOrNull { it["name"] == params["file"] } ?: throw ApiTrap("no such item")
            val bytes = file["contents"].orEmpty().toByteArray(Charsets.UTF_8)
            val from = (params["offset"]?.toIntOrNull() ?: 0).coerceIn(0, bytes.size)
            val to = (from + (params["chunk-size"]?.toIntOrNull() ?: bytes.size)).coerceAtMost(bytes.size)
            return listOf(Reply("!re", mapOf("data" to String(bytes, from, to - from, Charsets.UTF_8))), Reply("!done"))
        }
        // Only http addresses are fetched, and the body is thrown away, not stored as a /file row
        // as RouterOS does by default. Https, ftp and other addresses fall through to the canned
        // reply or a bare !done, although RouterOS fetch downloads those too.
        if (path == "/tool/fetch" && path !in replies && params["url"].orEmpty().startsWith("http://")) {
            // The router fetches the address it is given; here only plain-http ones (the stand-ins
            // on this machine) are fetched for real, and the reply reports how that went. Characters
            // outside ASCII (the app's test message starts with one) go percent-encoded as UTF-8:
            // the stand-in servers' HTTP server refuses them raw in a request line.
            val url = params["url"].orEmpty().let { runCatching { java.net.URI(it).toASCIIString() }.getOrDefault(it) }
            val code = runCatching {
                (java.net.URL(url).openConnection() as java.net.HttpURLConnection).run { responseCode.also { disconnect() } }
            }.getOrDefault(-1)
            return listOf(Reply("!re", mapOf("status" to if (code in 200..299) "finished" else "failed")), Reply("!done"))
        }
        val given = replies[path]
        val turn = replyTurns.merge(path, 1, Int::plus)!! - 1
        val reply = if (given is JsonArray && given.firstOrNull() is JsonArray) given[minOf(turn, given.size - 1)] else given
        // The whole reply goes out at once: a monitor, ping or other streaming command gets its
        // canned !re rows and then !done straight away. RouterOS keeps sending !re until a count
        // or duration ends or the command is cancelled. For a list of lists the turn counts calls
        // per path, for example the third call to a two-entry list repeats the second entry.
        return when (reply) {
            is JsonArray -> reply.filterIsInstance<JsonObject>().map { Reply("!re", it.mapValues { e -> e.value.text() }) } + Reply("!done")
            is JsonObject -> listOf(Reply("!done", reply.mapValues { it.value.text() }))
            else -> listOf(Reply("!done"))
        }
    }

    /** Resolves an id, a name, or a comma list of them; an unknown one traps as the router does. */
    private fun ids(menu: String, rows: List<MutableMap<String, String>>, ref: String?): List<MutableMap<String, String>> {
        if (ref == null || menu in singletons) return emptyList()
        return ref.split(',').filter { it.isNotBlank() }.map { item ->
            rows.firstOrNull { it[".id"] == item || (!item.startsWith("*") && it["name"] == item) }
                ?: throw ApiTrap("no such item")
        }
    }

    /** `?key=value`, `?key` (present), `?-key` (absent), `?<key=n`, `?>key=n`; a missing flag counts as false. */
    private fun matches(row: Map<String, String>, query: String): Boolean {
        if (query.startsWith("-")) return query.substring(1) !in row
        val op = query.firstOrNull()?.takeIf { it == '<' || it == '>' }
        val q = if (op != null) query.substring(1) else query
        if ('=' !in q) return q in row
        val key = q.substringBefore('=')
        val want = q.substringAfter('=')
        val have = row[key] ?: return op == null && (want == "false" || want == "no")
        if (op != null) {
            val a = have.toDoubleOrNull() ?: return false
            val b = want.toDoubleOrNull() ?: return false
            return if (op == '<') a < b else a > b
        }
        return have == want || (have in FLAGS_TRUE && want in FLAGS_TRUE) || (have in FLAGS_FALSE && want in FLAGS_FALSE)
    }

    private fun fileSize(menu: String, row: MutableMap<String, String>) {
        if (menu == "/file") row["contents"]?.let { row["size"] = it.toByteArray(Charsets.UTF_8).size.toString() }
    }

    /** An L2TP client is taken as connected while it is enabled: RouterOS then reports it running. */
    private fun linkState(menu: String, row: MutableMap<String, String>) {
        if (menu == "/interface/l2tp-client") row["running"] = (row["disabled"] !in FLAGS_TRUE).toString()
    }

    private fun newId(menu: String): String {
        val n = (nextIds[menu] ?: 0) + 1
        nextIds[menu] = n
        return "*" + Integer.toHexString(n).uppercase()
    }

    companion object {
        /** Menus that hold one row and take `set` without an id. */
        val SINGLETONS = setOf("/system/resource", "/system/identity", "/system/clock", "/system/routerboard",
            "/system/license", "/system/health", "/ip/dns", "/ip/settings", "/ip/cloud", "/system/ntp/client", "/system/note")
        val TABLE_VERBS = setOf("print", "add", "set", "remove", "unset", "get", "enable", "disable", "comment",
            "reset-counters", "move")
        /** Verbs under a table that make the router act (as the app sends them). */
        val ACTION_VERBS = setOf("run", "monitor", "make-static", "close", "find", "flush", "load", "save", "rebuild",
            "rebuild-log", "create-and-activate-profile", "monitor-traffic", "read")
        /** Commands outside any table that make the router act (as the app sends them). */
        val ACTIONS = setOf("/ping", "/system/bin/ping", "/tool/fetch", "/tool/traceroute", "/tool/bandwidth-test",
            "/tool/ip-scan", "/system/reboot", "/system/backup/save", "/system/backup/load", "/export",
            "/interface/monitor-traffic", "/interface/ethernet/monitor", "/interface/bridge/monitor", "/radius/monitor",
            "/file/read", "/ip/dns/cache/flush", "/system/script/run", "/tool/user-manager/database/save",
            "/tool/user-manager/database/load", "/tool/user-manager/database/rebuild",
            "/tool/user-manager/database/rebuild-log", "/tool/user-manager/user/create-and-activate-profile",
            "/user-manager/user/monitor", "/user-manager/session/close", "/tool/user-manager/session/close",
            "/user-manager/database/save")
        /** Status menus that an export leaves out. */
        private val NOT_EXPORTED = setOf("/file", "/system/resource", "/system/routerboard", "/system/package",
            "/system/license", "/system/health", "/interface")
        private val FLAGS_TRUE = setOf("true", "yes")
        private val FLAGS_FALSE = setOf("false", "no")

        fun fromFile(path: String, port: Int = 0) = StandInRouter(File(path).readText(), port)

        /**
         * Arguments: port (0 = any free port), the data file's path, and "tls" to start the API over
         * TLS and FTPS too. Prints the port (and the TLS port), serves until killed.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            require(args.size == 2 || (args.size == 3 && args[2] == "tls")) { "usage: stubs.router.StandInRouter <port> <data.json> [tls]" }
            val router = fromFile(args[1], args[0].toInt()).start()
            if (args.size == 3) router.startTls()
            println(router.port)
            if (args.size == 3) println(router.tlsPort)
            System.out.flush()
            while (true) Thread.sleep(60_000)
        }

        private fun params(words: List<String>): Map<String, String> = words.drop(1)
            .filter { it.startsWith("=") }
            .associate { w -> w.substring(1).substringBefore('=') to w.substring(1).substringAfter('=', "") }

        private fun JsonObject.str(key: String) = this[key]?.takeIf { it !is JsonNull }?.text()

        private fun JsonElement.text(): String = when (this) {
            is JsonPrimitive -> content
            is JsonNull -> ""
            else -> toString()
        }

        private fun readLength(input: InputStream): Int {
            fun next(): Int = input.read().also { if (it < 0) throw EOFException() }
            val b = next()
            return when {
                b and 0x80 == 0 -> b
                b and 0xC0 == 0x80 -> ((b and 0x3F) shl 8) or next()
                b and 0xE0 == 0xC0 -> ((b and 0x1F) shl 16) or (next() shl 8) or next()
                b and 0xF0 == 0xE0 -> ((b and 0x0F) shl 24) or (next() shl 16) or (next() shl 8) or next()
                else -> (next() shl 24) or (next() shl 16) or (next() shl 8) or next()
            }
        }

        /** Reads one sentence (words up to the empty word); null at end of stream. */
        fun readSentence(input: InputStream): List<String>? {
            val words = ArrayList<String>()
            while (true) {
                val len = try { readLength(input) } catch (_: EOFException) { return null }
                if (len == 0) return words
                val buf = ByteArray(len)
                var off = 0
                while (off < len) { val n = input.read(buf, off, len - off); if (n < 0) return null; off += n }
                words += String(buf, Charsets.UTF_8)
            }
        }

        fun writeSentence(output: OutputStream, words: List<String>) {
            val bytes = ByteArrayOutputStream()
            (words + "").forEach { word ->
                val w = word.toByteArray(Charsets.UTF_8)
                val n = w.size
                when {
                    n < 0x80 -> bytes.write(n)
                    n < 0x4000 -> { bytes.write(0x80 or (n shr 8)); bytes.write(n) }
                    n < 0x200000 -> { bytes.write(0xC0 or (n shr 16)); bytes.write(n shr 8); bytes.write(n) }
                    n < 0x10000000 -> { bytes.write(0xE0 or (n shr 24)); bytes.write(n shr 16); bytes.write(n shr 8); bytes.write(n) }
                    else -> { bytes.write(0xF0); bytes.write(n shr 24); bytes.write(n shr 16); bytes.write(n shr 8); bytes.write(n) }
                }
                bytes.write(w)
            }
            output.write(bytes.toByteArray())
        }
    }
}
