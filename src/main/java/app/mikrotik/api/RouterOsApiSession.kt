/*
 * Every command on the shared socket runs under ioLock inside blockingIo: liveLink reuses the open
 * link or reconnects with the saved credentials, writeSentence sends the words, and readSentence
 * reads sentences until the matching !done. A failure while a reply is half read drops the link,
 * so the next command starts on a fresh, logged-in connection. runAll pipelines tagged commands,
 * and stream runs one open-ended command while a watcher sends /cancel. The companion holds the
 * wire encoding (length prefixes, sentence parsing, command building) and the challenge login,
 * usable on any pair of streams.
 */
package app.mikrotik.api

import com.galnemex.mikrotik.data.model.MikroTikCredentials
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * One connection to a router's API service: plain TCP (8728) or TLS (8729, the certificate checked
 * by FingerprintTrustManager). Words are length-prefixed, a sentence ends with an empty word, and
 * each command is answered by !re rows, an optional !trap and a final !done; !fatal closes the
 * connection.
 *
 * A dropped connection is opened again with the saved credentials on the next command, and every
 * new connection bumps commandCount, so a value captured earlier tells whether the session moved on.
 */
class RouterOsApiSession {

    /**
     * Held by callers that run several commands, or change the socket timeout, without other batch
     * users in between. Single commands only lock the socket for their own exchange, so a holder
     * may call them inside the lock.
     */
    val mutex = Mutex()

    // One sentence exchange at a time on the shared socket.
    private val ioLock = Mutex()

    /**
     * Read without ioLock by the socket getter, and by dropConnection when called from forceClose
     * or a cancelled caller, so it is swapped atomically; null while disconnected.
     */
    private val link = AtomicReference<Link?>(null)

    // A socket that is still connecting, so a cancellation can close it too.
    private val connecting = AtomicReference<Socket?>(null)

    /**
     * Shared by runAll ("b" tags) and stream ("s" tags), so tags sent on one session do not
     * repeat; e.g. a runAll of three commands at value 5 takes b5, b6 and b7.
     */
    private val tagCounter = AtomicLong()

    /** The credentials of the live session; null before connect and after forceClose. */
    @Volatile
    var credentials: MikroTikCredentials? = null
        private set

    /** SHA-256 fingerprint of the router's TLS certificate, stored by FieldSetter after a handshake. */
    @Volatile
    var serverFingerprint: String? = null

    /** Connection generation: bumped each time a new connection has logged in. */
    @JvmField
    val commandCount = AtomicLong()

    /** Bumped by every command that may change the router, so cached reads can tell they are stale. */
    @JvmField
    val writeCount = AtomicLong()

    /** The live socket, or null while disconnected. */
    val socket: Socket?
        get() = link.get()?.socket

    /**
     * Keeps the buffered streams made for the socket; commands must use these, because reading the
     * socket's own stream would skip bytes already buffered.
     */
    private class Link(val socket: Socket, val input: InputStream, val output: OutputStream)

    /** One reply sentence: its type word, its .tag, and its =key=value attributes in order. */
    private class Sentence(val type: String, val tag: String?, val attributes: LinkedHashMap<String, String>, val words: List<String>)

    /** Everything one command answered, up to and including !done. */
    private class Reply(
        val rows: ArrayList<Map<String, String>>,
        val done: LinkedHashMap<String, String>,
        val trapMessage: String?,
        val trapCategory: Int?,
    ) {
        // !re rows first; a command that only answers in !done (=ret= of an add, count-only)
        // gives that map as its single row.
        fun rowsOrThrow(): List<Map<String, String>> {
            // A trap wins over any rows already received, e.g. a print that sent two !re before a
            // trap throws instead of returning them.
            trapMessage?.let { throw ApiErrorException(it, trapCategory) }
            // E.g. an add whose !done carries ret gives the single row {ret=...}; no rows and an
            // empty !done give an empty list.
            return if (rows.isNotEmpty()) rows else if (done.isNotEmpty()) listOf(done) else emptyList()
        }
    }

    /**
     * Opens a new connection and logs in, replacing any previous one. The credentials are kept only
     * when the login succeeds.
     */
    suspend fun connect(credentials: MikroTikCredentials) {
        // Holding ioLock keeps every other exchange off the socket while it is replaced.
        ioLock.withLock {
            // Cleared first so that, if the new connection fails, a later command throws
            // NotConnectedException instead of reconnecting with the old credentials.
            this.credentials = null
            blockingIo {
                // Closes the old link and any half-open socket before the new one is made; the
                // credentials are stored only after open has logged in.
                dropConnection()
                open(credentials)
                this@RouterOsApiSession.credentials = credentials
            }
        }
    }

    /**
     * Makes sure a logged-in connection is open, reconnecting with the saved credentials; throws
     * NotConnectedException when there are none.
     */
    suspend fun ensureConnected() {
        // Under ioLock, so a reconnect cannot overlap a running command.
        ioLock.withLock { blockingIo { liveLink() } }
    }

    /**
     * Closes the connection at once, without waiting for a running command (its read fails), and
     * forgets the credentials so later commands throw NotConnectedException.
     */
    fun forceClose() {
        // Runs without ioLock, so it can cut a running command short: that command's read fails,
        // and its exchange calls dropConnection again, which then finds nothing to close.
        credentials = null
        dropConnection()
    }

    /** Runs one command given as API words (path first) and returns its rows. */
    suspend fun runCommands(command: List<String>): List<Map<String, String>> =
        exchange(command, null).rowsOrThrow()

    /** Same as runCommands. */
    suspend fun execute(command: List<String>): List<Map<String, String>> = runCommands(command)

    /** Same as runCommands. */
    suspend fun runCommand(command: List<String>): List<Map<String, String>> = runCommands(command)

    /** Runs path with each parameter sent as an =key=value word. */
    suspend fun runCommand(path: String, parameters: Map<String, String> = emptyMap()): List<Map<String, String>> =
        runCommands(buildCommand(path, parameters))

    /** Same as runCommand(path, parameters). */
    suspend fun runCommandAsync(path: String, parameters: Map<String, String> = emptyMap()): List<Map<String, String>> =
        runCommand(path, parameters)

    /** Same as runCommands. */
    suspend fun send(command: List<String>): List<Map<String, String>> = runCommands(command)

    /** Runs path followed by ready-made API words such as "=name=x" or "?type=ether". */
    suspend fun send(path: String, arguments: List<String> = emptyList()): List<Map<String, String>> =
        runCommands(listOf(path) + arguments)

    /**
     * Runs a command written as one line, e.g. "/ip/firewall/filter/print .proplist=.id,comment" or
     * "/system/scheduler/print ?name=x"; see parseCommandLine.
     */
    suspend fun sendWord(command: String): List<Map<String, String>> = runCommands(parseCommandLine(command))

    /** Same as sendWord. */
    suspend fun query(command: String): List<Map<String, String>> = sendWord(command)

    /**
     * Runs a command and hands each !re row to onRow as it arrives, with the connection generation
     * it was read on; returns all rows as well.
     */
    suspend fun streamCommands(
        command: List<String>,
        onRow: (Map<String, String>, Long) -> Unit,
    ): List<Map<String, String>> {
        // Captured before the command runs; if liveLink reconnects inside it, commandCount moves
        // past this value, so the generation given to onRow differs from the current one.
        val generation = commandCount.get()
        return exchange(command) { onRow(it, generation) }.rowsOrThrow()
    }

    /** The router's /system/identity name, "" when it has none. */
    suspend fun fetchIdentity(): String =
        runCommands(listOf("/system/identity/print")).firstOrNull()?.get("name").orEmpty()

    /**
     * Sends all commands at once, each under its own tag, and pairs the replies back by tag. Result
     * i belongs to command i: its rows, ApiErrorException for a trap, or the connection error for a
     * command that had not finished when the connection broke.
     */
    suspend fun runAll(commands: List<Pair<String, Map<String, String>>>): List<Result<List<Map<String, String>>>> {
        // An empty batch reserves no tags and takes no lock.
        if (commands.isEmpty()) return emptyList()
        return ioLock.withLock {
            blockingIo {
                val current = liveLink()
                // Reserves one contiguous range of tags for the whole batch.
                val base = tagCounter.getAndAdd(commands.size.toLong())
                val tags = commands.indices.map { "b${base + it}" }
                val replies = tags.associateWith { ReplyBuilder() }
                try {
                    // Every command is written before any reply is read, so the router works
                    // through them without a round trip per command.
                    commands.forEachIndexed { i, (path, parameters) ->
                        countWrite(path)
                        writeSentence(current.output, buildCommand(path, parameters) + ".tag=${tags[i]}")
                    }
                    var open = tags.size
                    while (open > 0) {
                        // Replies may interleave across tags; a sentence with no tag, or with a
                        // tag outside this batch, is skipped.
                        val sentence = readSentence(current.input, null)
                        if (sentence.type == "!fatal") throw fatalError(sentence)
                        val builder = replies[sentence.tag] ?: continue
                        // open counts commands still waiting for their !done and reaches zero only
                        // when every tag has finished.
                        if (builder.add(sentence)) open--
                    }
                    // Each result is wrapped separately, so one trapped command does not fail the
                    // others.
                    tags.map { runCatching { replies.getValue(it).build().rowsOrThrow() } }
                } catch (e: IOException) {
                    // After a failed read or write the stream is out of step, so the link is
                    // closed; commands whose !done had already arrived still return their own
                    // result.
                    dropConnection()
                    val error = asConnectionError(e)
                    tags.map { tag ->
                        val builder = replies.getValue(tag)
                        if (builder.finished) runCatching { builder.build().rowsOrThrow() } else Result.failure(error)
                    }
                } catch (e: Throwable) {
                    // Any other failure, a cancellation included, also leaves the stream out of
                    // step, so the link is dropped before rethrowing.
                    dropConnection()
                    throw e
                }
            }
        }
    }

    /** Same as runAll. */
    suspend fun sendBatch(requests: List<Pair<String, Map<String, String>>>): List<Result<List<Map<String, String>>>> =
        runAll(requests)

    /**
     * Runs a command that keeps answering (ping, traceroute, ip-scan, bandwidth-test) until it ends
     * or stop turns true; then a /cancel for its tag is sent and the reply is read to its end.
     * Each !re goes to onReply, the final !done to onDone, and a trap to onTrap instead of being
     * thrown (the "interrupted" trap that the cancel causes is not reported). Without a tag one is
     * made up.
     */
    suspend fun stream(
        path: String,
        parameters: Map<String, String>,
        tag: String?,
        stop: AtomicBoolean,
        onReply: (Map<String, String>) -> Any?,
        onDone: (Map<String, String>) -> Any?,
        onTrap: (String) -> Any?,
    ) {
        ioLock.withLock {
            blockingIo {
                val current = liveLink()
                // A caller's tag is used as given; otherwise, e.g., counter 7 gives s8, and the
                // cancel is tagged s8-cancel.
                val streamTag = tag ?: "s${tagCounter.incrementAndGet()}"
                val cancelTag = "$streamTag-cancel"
                // Guards the output between this reader and the stop watcher below.
                val writeLock = Any()
                var finished = false
                var cancelSent = false
                // Such a command may stay silent for long, so reads wait without a timeout; the stop
                // flag or a cancellation ends the wait.
                val previousTimeout = current.socket.soTimeout
                // Restored in the finally block below, so later commands on this link get the read
                // timeout again.
                current.socket.soTimeout = 0
                countWrite(path)
                writeSentence(current.output, buildCommand(path, parameters) + ".tag=$streamTag")
                // Runs in blockingIo's scope and polls stop every STOP_POLL_MS, then writes
                // /cancel naming the stream's tag; writeLock keeps that write from racing the end
                // of the stream, and a stream that has already ended gets no cancel.
                val watcher = launch {
                    while (isActive && !stop.get()) delay(STOP_POLL_MS)
                    val sent = synchronized(writeLock) {
                        if (!finished) {
                            runCatching { writeSentence(current.output, listOf("/cancel", "=tag=$streamTag", ".tag=$cancelTag")) }
                            cancelSent = true
                        }
                        cancelSent
                    }
                    // A router that does not answer the cancel in time loses the connection.
                    if (sent) {
                        delay(READ_TIMEOUT_MS.toLong())
                        // Cancelling the watcher in finally interrupts the delay above, so only a
                        // command still unfinished after READ_TIMEOUT_MS loses its connection.
                        dropConnection()
                    }
                }
                try {
                    var streamDone = false
                    var cancelDone = false
                    // Keeps reading after the stream's !done while a sent cancel is still
                    // unanswered, so the cancel's !done is not left in the socket for the next
                    // command.
                    while (!streamDone || (synchronized(writeLock) { cancelSent } && !cancelDone)) {
                        val sentence = readSentence(current.input, null)
                        if (sentence.type == "!fatal") throw fatalError(sentence)
                        when (sentence.tag) {
                            streamTag -> when (sentence.type) {
                                "!re" -> onReply(sentence.attributes)
                                "!trap" -> {
                                    // Category 2 is ignored only after a cancel was sent; the same
                                    // trap before any cancel still goes to onTrap.
                                    val interrupted = synchronized(writeLock) { cancelSent } && sentence.attributes["category"] == "2"
                                    if (!interrupted) onTrap(sentence.attributes["message"] ?: "trap")
                                }
                                "!done" -> {
                                    // Marked under writeLock, so the watcher, which checks
                                    // finished under the same lock, sends no cancel for a command
                                    // that has ended.
                                    synchronized(writeLock) { finished = true }
                                    streamDone = true
                                    onDone(sentence.attributes)
                                }
                            }
                            // Other sentences for the cancel, and sentences for any other tag, are
                            // read and dropped.
                            cancelTag -> if (sentence.type == "!done") cancelDone = true
                        }
                    }
                } catch (e: Throwable) {
                    // Covers a cancellation, and also the IOException that follows when the
                    // watcher drops the connection; either way the link is closed before
                    // rethrowing.
                    dropConnection()
                    throw if (e is IOException) asConnectionError(e) else e
                } finally {
                    // Set again here for the error paths, so a watcher that has not yet acted
                    // sends no cancel.
                    synchronized(writeLock) { finished = true }
                    watcher.cancel()
                    // The socket may already be closed, so setting the timeout can fail, and that
                    // failure is ignored.
                    runCatching { current.socket.soTimeout = previousTimeout }
                }
            }
        }
    }

    /**
     * Creates the socket (TLS when the credentials ask for it), hands it to onSocket before
     * connecting so a canceller can close it, connects with a timeout and, for TLS, completes the
     * handshake. I/O failures become ConnectionException.
     */
    internal fun openConfiguredSocket(
        credentials: MikroTikCredentials,
        onSocket: (Socket) -> Unit,
    ): Triple<Socket, InputStream, OutputStream> {
        val socket = if (credentials.useTls) tlsContext(credentials).socketFactory.createSocket() else Socket()
        try {
            onSocket(socket)
            // Each sentence goes out as small writes followed by a flush; disabling Nagle's
            // algorithm sends it at once instead of waiting for more data.
            socket.tcpNoDelay = true
            socket.connect(InetSocketAddress(credentials.host, credentials.port), CONNECT_TIMEOUT_MS)
            // Set only after connecting; every later read that waits longer than READ_TIMEOUT_MS
            // fails with SocketTimeoutException, which is an IOException.
            socket.soTimeout = READ_TIMEOUT_MS
            (socket as? SSLSocket)?.startHandshake()
            return Triple(socket, BufferedInputStream(socket.getInputStream()), BufferedOutputStream(socket.getOutputStream()))
        } catch (e: Throwable) {
            // On any failure the socket is closed before rethrowing, so a half-opened socket is
            // not left behind.
            runCatching { socket.close() }
            throw if (e is IOException) asConnectionError(e) else e
        }
    }

    /**
     * Logs in with /login =name= =password= (RouterOS 6.43 and later). A router older than that
     * answers with a =ret= challenge instead; with allowChallenge the MD5 challenge response is
     * sent, otherwise the login fails. A trap becomes ApiAuthException.
     */
    internal fun loginOn(output: OutputStream, input: InputStream, credentials: MikroTikCredentials, allowChallenge: Boolean) {
        // Sent with null callbacks, so the login reply is neither streamed nor capped.
        val first = exchangeOn(output, input, listOf("/login", "=name=${credentials.username}", "=password=${credentials.password}"), null, null)
        first.trapMessage?.let { throw ApiAuthException(it) }
        // No ret in !done means the first login already succeeded.
        val challenge = first.done["ret"] ?: return
        if (!allowChallenge) throw ApiAuthException("The router asks for the pre-6.43 challenge login")
        val response = challengeResponse(credentials.password, challenge)
        val second = exchangeOn(output, input, listOf("/login", "=name=${credentials.username}", "=response=$response"), null, null)
        second.trapMessage?.let { throw ApiAuthException(it) }
    }

    /**
     * Sends one sentence on the given streams and reads its replies up to !done. A trap is returned
     * in trapMessage, not thrown; !fatal and I/O failures throw. wordCounter sees every word read,
     * so it can cap a reply by throwing.
     */
    internal fun executeCommand(
        output: OutputStream,
        input: InputStream,
        words: List<String>,
        wordCounter: ((String) -> Unit)? = null,
    ): ApiReadResult {
        val reply = exchangeOn(output, input, words, wordCounter, null)
        // Only the trap message is carried into ApiReadResult; trapCategory is not.
        return ApiReadResult(reply.rows, reply.done, reply.trapMessage)
    }

    // Sends a sentence on the shared connection and reads its whole reply. Any failure while the
    // reply is half read leaves the stream out of step, so the connection is dropped.
    private suspend fun exchange(words: List<String>, onRow: ((Map<String, String>) -> Unit)?): Reply {
        // Checked before taking the lock, so an empty command fails without touching the
        // connection.
        require(words.isNotEmpty()) { "Empty command" }
        return ioLock.withLock {
            blockingIo {
                val current = liveLink()
                // Counted before sending, so a write command bumps writeCount even when it then
                // fails.
                countWrite(words.first())
                try {
                    exchangeOn(current.output, current.input, words, null, onRow)
                } catch (e: Throwable) {
                    dropConnection()
                    throw if (e is IOException) asConnectionError(e) else e
                }
            }
        }
    }

    private fun exchangeOn(
        output: OutputStream,
        input: InputStream,
        words: List<String>,
        wordCounter: ((String) -> Unit)?,
        onRow: ((Map<String, String>) -> Unit)?,
    ): Reply {
        require(words.isNotEmpty()) { "Empty command" }
        writeSentence(output, words)
        val builder = ReplyBuilder()
        while (true) {
            val sentence = readSentence(input, wordCounter)
            if (sentence.type == "!fatal") throw fatalError(sentence)
            // Rows reach onRow as each sentence arrives, before the whole reply has been read.
            if (sentence.type == "!re") onRow?.invoke(sentence.attributes)
            // A trap does not end the loop; reading goes on to !done, so the next command starts
            // at a sentence boundary.
            if (builder.add(sentence)) return builder.build()
        }
    }

    // Collects the sentences of one command; add returns true at its !done.
    private class ReplyBuilder {
        val rows = ArrayList<Map<String, String>>()
        var done = LinkedHashMap<String, String>()
        var trapMessage: String? = null
        var trapCategory: Int? = null
        var finished = false

        fun add(sentence: Sentence): Boolean {
            when (sentence.type) {
                "!re" -> rows.add(sentence.attributes)
                // Only the first trap counts; RouterOS sends its !done after it.
                "!trap" -> if (trapMessage == null) {
                    trapMessage = sentence.attributes["message"] ?: "trap"
                    trapCategory = sentence.attributes["category"]?.toIntOrNull()
                }
                "!done" -> {
                    // The !done attributes replace the empty map, e.g. the ret of an add.
                    done = sentence.attributes
                    // finished lets runAll tell completed commands apart from ones cut off by a
                    // connection error.
                    finished = true
                }
                // "!empty" (RouterOS 7.18+, a print without rows) and unknown types carry nothing.
            }
            return finished
        }

        fun build() = Reply(rows, done, trapMessage, trapCategory)
    }

    // The live link, or a new one opened with the saved credentials.
    private fun liveLink(): Link {
        // Socket.isClosed only reports a close made on this side; a router that hung up is found
        // when the next read or write fails, which drops the link.
        link.get()?.takeIf { !it.socket.isClosed }?.let { return it }
        val saved = credentials ?: throw NotConnectedException()
        // Clears a stale closed link, and any socket still connecting, before the reconnect.
        dropConnection()
        return open(saved)
    }

    private fun open(credentials: MikroTikCredentials): Link {
        // connecting lets dropConnection, called when the caller is cancelled, close the socket
        // during connect and login.
        val (socket, input, output) = openConfiguredSocket(credentials) { connecting.set(it) }
        try {
            loginOn(output, input, credentials, true)
        } catch (e: Throwable) {
            runCatching { socket.close() }
            throw if (e is IOException) asConnectionError(e) else e
        } finally {
            // Cleared after the login whatever its outcome, so the socket is then held only by the
            // link, or is already closed.
            connecting.set(null)
        }
        val opened = Link(socket, input, output)
        // The link is published and commandCount bumped only after the login succeeded; a failed
        // login leaves link null.
        link.set(opened)
        commandCount.incrementAndGet()
        return opened
    }

    private fun dropConnection() {
        // getAndSet hands each socket to a single closer, so concurrent calls do not close it
        // twice; close errors are ignored.
        link.getAndSet(null)?.let { runCatching { it.socket.close() } }
        connecting.getAndSet(null)?.let { runCatching { it.close() } }
    }

    // Runs blocking socket work on the IO dispatcher. Cancelling the caller closes the connection,
    // so a blocked connect or read ends at once and the cancellation is what the caller sees.
    private suspend fun <T> blockingIo(block: CoroutineScope.() -> T): T = withContext(Dispatchers.IO) {
        val finished = AtomicBoolean(false)
        // Started UNDISPATCHED so it is already waiting before block runs; its finally runs when
        // the caller is cancelled, and closing the connection then makes a blocked read fail.
        val canceller = launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                awaitCancellation()
            } finally {
                // Once block has ended the connection is kept, since the cancel below is a normal
                // finish.
                if (!finished.get()) dropConnection()
            }
        }
        try {
            block()
        } catch (e: Throwable) {
            // When the failure came from a connection closed by a cancellation, this throws
            // CancellationException, so the caller sees that instead of an I/O error.
            ensureActive()
            throw e
        } finally {
            finished.set(true)
            // Without this cancel, withContext would wait for the canceller forever, because
            // awaitCancellation never returns on its own.
            canceller.cancel()
        }
    }

    private fun tlsContext(credentials: MikroTikCredentials): SSLContext =
        SSLContext.getInstance("TLS").apply {
            // A pinned fingerprint must match; without one any certificate passes and its
            // fingerprint is stored on the session.
            init(null, arrayOf(FingerprintTrustManager(credentials.certFingerprint, FieldSetter(this@RouterOsApiSession, 0))), SecureRandom())
        }

    private fun countWrite(path: String) {
        // E.g. "/ip/address/add" ends in add, which is not a read verb, so writeCount rises;
        // "/ip/address/print" leaves it unchanged.
        if (path.substringAfterLast('/') !in READ_VERBS) writeCount.incrementAndGet()
    }

    companion object {
        /**
         * Bounds only the TCP connect; reads are bounded by READ_TIMEOUT_MS instead.
         */
        const val CONNECT_TIMEOUT_MS = 10_000
        /**
         * Also the grace period the stream watcher gives a cancelled command before closing the
         * connection.
         */
        const val READ_TIMEOUT_MS = 15_000
        private const val STOP_POLL_MS = 100L
        // A longer word means the stream is out of step, not a real reply.
        private const val MAX_WORD_BYTES = 64 * 1024 * 1024

        // Commands that only read, so they leave writeCount alone.
        private val READ_VERBS = setOf(
            "print", "get", "getall", "monitor", "monitor-traffic", "listen", "export",
            "ping", "traceroute", "ip-scan", "bandwidth-test", "torch", "resolve", "cancel", "login",
        )

        /**
         * The words of a command: the path, then "=key=value" per parameter, then "=.proplist=" with
         * attrs joined by commas, then "=detail=".
         */
        fun buildCommand(
            verb: String,
            parameters: Map<String, String> = emptyMap(),
            attrs: List<String>? = null,
            detail: Boolean = false,
        ): List<String> = buildList {
            // E.g. buildCommand("/user/print", mapOf("name" to "x"), listOf("name", "group"),
            // true) gives "/user/print", "=name=x", "=.proplist=name,group", "=detail=".
            add(verb)
            parameters.forEach { (key, value) -> add("=$key=$value") }
            // A null or empty attrs list adds no .proplist word.
            if (!attrs.isNullOrEmpty()) add("=.proplist=" + attrs.joinToString(","))
            if (detail) add("=detail=")
        }

        /** Same as buildCommand(path, parameters). */
        fun command(path: String, parameters: Map<String, String> = emptyMap()): List<String> =
            buildCommand(path, parameters)

        /**
         * Splits a one-line command on whitespace: the first token is the path, tokens starting with
         * "=" or "?" are kept, "key=value" becomes "=key=value" and a bare "key" becomes "=key=".
         * Values cannot contain spaces here; use runCommands for those.
         */
        internal fun parseCommandLine(command: String): List<String> {
            // E.g. "/system/scheduler/print ?name=x detail" becomes "/system/scheduler/print",
            // "?name=x", "=detail="; a blank line fails the require with IllegalArgumentException.
            val tokens = command.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            require(tokens.isNotEmpty()) { "Empty command" }
            return listOf(tokens[0]) + tokens.drop(1).map { token ->
                when {
                    // Only tokens after the first are rewritten; e.g. "name=x" becomes "=name=x".
                    token.startsWith("=") || token.startsWith("?") -> token
                    '=' in token -> "=$token"
                    else -> "=$token="
                }
            }
        }

        /**
         * The API's length prefix: 1 byte below 0x80, 2 below 0x4000, 3 below 0x200000, 4 below
         * 0x10000000, else 0xF0 and 4 bytes. The top bits of the first byte give the size.
         */
        internal fun encodeLength(length: Int): ByteArray {
            require(length >= 0) { "Negative length" }
            return when {
                // toByte keeps only the low 8 bits, so no masking is needed; e.g. 100 is the
                // single byte 0x64, and 200 is 0x80 0xC8.
                length < 0x80 -> byteArrayOf(length.toByte())
                length < 0x4000 -> byteArrayOf((length shr 8 or 0x80).toByte(), length.toByte())
                // E.g. 0x4000 gives 0xC0 0x40 0x00.
                length < 0x200000 -> byteArrayOf((length shr 16 or 0xC0).toByte(), (length shr 8).toByte(), length.toByte())
                length < 0x10000000 -> byteArrayOf(
                    (length shr 24 or 0xE0).toByte(), (length shr 16).toByte(), (length shr 8).toByte(), length.toByte(),
                )
                else -> byteArrayOf(
                    0xF0.toByte(), (length shr 24).toByte(), (length shr 16).toByte(), (length shr 8).toByte(), length.toByte(),
                )
            }
        }

        internal fun readLength(input: InputStream): Int {
            val first = readByte(input)
            // The leading one bits of the first byte say how many more bytes follow; any first
            // byte from 0xF1 up is rejected.
            return when {
                // Decodes what encodeLength writes; e.g. 0x80 0xC8 gives (0x00 shl 8) or 0xC8 =
                // 200.
                first and 0x80 == 0 -> first
                first and 0xC0 == 0x80 -> (first and 0x3F shl 8) or readByte(input)
                first and 0xE0 == 0xC0 -> (first and 0x1F shl 16) or (readByte(input) shl 8) or readByte(input)
                first and 0xF0 == 0xE0 ->
                    (first and 0x0F shl 24) or (readByte(input) shl 16) or (readByte(input) shl 8) or readByte(input)
                first == 0xF0 -> {
                    // Read as Long because four full bytes can exceed Int.MAX_VALUE.
                    val length = (readByte(input).toLong() shl 24) or (readByte(input).toLong() shl 16) or
                        (readByte(input).toLong() shl 8) or readByte(input).toLong()
                    if (length > Int.MAX_VALUE) throw ConnectionException("API word of $length bytes")
                    length.toInt()
                }
                // 0xF8 and above are control bytes, which no reply uses.
                else -> throw ConnectionException("Unexpected API length byte 0x%02X".format(first))
            }
        }

        internal fun writeSentence(output: OutputStream, words: List<String>) {
            for (word in words) {
                // Lengths count UTF-8 bytes, not characters, so a non-ASCII word gets a longer
                // prefix than its string length.
                val bytes = word.toByteArray(Charsets.UTF_8)
                output.write(encodeLength(bytes.size))
                output.write(bytes)
            }
            // The zero-length word ends the sentence, and the flush pushes it through the buffered
            // stream at once.
            output.write(0)
            output.flush()
        }

        internal fun readWord(input: InputStream): String {
            val length = readLength(input)
            // Checked before the allocation, so a garbled length cannot allocate a huge array.
            if (length > MAX_WORD_BYTES) throw ConnectionException("API word of $length bytes")
            val bytes = ByteArray(length)
            var read = 0
            while (read < length) {
                // read may return fewer bytes than asked, so it loops until the word is complete;
                // -1 means the router closed the stream.
                val n = input.read(bytes, read, length - read)
                if (n < 0) throw EOFException(CLOSED_MESSAGE)
                read += n
            }
            return String(bytes, Charsets.UTF_8)
        }

        // Reads words up to the empty one. "=key=value" words become attributes (the value may hold
        // "="), ".tag=x" the tag.
        private fun readSentence(input: InputStream, wordCounter: ((String) -> Unit)?): Sentence {
            val words = ArrayList<String>()
            while (true) {
                val word = readWord(input)
                if (word.isEmpty()) {
                    // An empty word with nothing before it is skipped, so a sentence always has at
                    // least one word and words[0] exists.
                    if (words.isEmpty()) continue
                    break
                }
                // The counter sees each word as soon as it is read, so a throwing counter stops an
                // oversized reply early.
                wordCounter?.invoke(word)
                words.add(word)
            }
            val attributes = LinkedHashMap<String, String>()
            var tag: String? = null
            // The first word is the type and is not parsed as an attribute.
            for (word in words.drop(1)) {
                when {
                    word.startsWith("=") -> {
                        // Searching from index 1 skips the leading "=": "=comment=a=b" gives
                        // comment to "a=b", "=disabled" gives disabled to "", and a repeated key
                        // keeps its last value.
                        val separator = word.indexOf('=', 1)
                        if (separator < 0) attributes[word.substring(1)] = ""
                        else attributes[word.substring(1, separator)] = word.substring(separator + 1)
                    }
                    // Other words are kept only in words.
                    word.startsWith(".tag=") -> tag = word.substring(5)
                }
            }
            return Sentence(words[0], tag, attributes, words)
        }

        private fun readByte(input: InputStream): Int {
            val b = input.read()
            if (b < 0) throw EOFException(CLOSED_MESSAGE)
            return b
        }

        // The login screen matches "socket is closed" to suggest the other port or TLS setting.
        private const val CLOSED_MESSAGE = "Socket is closed by the router"

        // !fatal carries its reason as a plain word, e.g. "session terminated on request".
        private fun fatalError(sentence: Sentence) =
            ConnectionException("RouterOS closed the session: " + sentence.words.drop(1).joinToString(" ").ifBlank { "fatal" })

        /**
         * An existing ConnectionException is passed on unchanged; any other IOException is wrapped
         * with its message, or its class name, and kept as the cause.
         */
        private fun asConnectionError(e: IOException): ConnectionException =
            e as? ConnectionException ?: ConnectionException(e.message ?: e.javaClass.simpleName, e)

        // Pre-6.43 login: "00" + hex MD5 of a zero byte, the password and the challenge bytes.
        private fun challengeResponse(password: String, challenge: String): String {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(0)
            md5.update(password.toByteArray(Charsets.UTF_8))
            // The challenge is read as hex, two digits per byte, e.g. "0aff" gives 0x0A and 0xFF.
            md5.update(challenge.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
            // Each of the 16 digest bytes becomes two lowercase hex digits after "00", 34
            // characters in all.
            return "00" + md5.digest().joinToString("") { "%02x".format(it) }
        }
    }
}
