// Part of the stand-in router (StandInRouter.kt), for the app's tests and tries: its API over TLS on
// a second loopback port, and its files over FTPS (explicit TLS, passive mode) on loopback, both with
// one self-signed certificate for 127.0.0.1 made at start (keytool). The FTP work is Apache FtpServer's;
// the files it serves are the rows of the router's /file menu. It is not a router.
package stubs.router

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import org.apache.ftpserver.DataConnectionConfigurationFactory
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.ftplet.FileSystemFactory
import org.apache.ftpserver.ftplet.FileSystemView
import org.apache.ftpserver.ftplet.FtpFile
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.ssl.SslConfigurationFactory
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.WritePermission
import stubs.servers.UpdateServer
import stubs.servers.selfSignedKeyStore
import stubs.servers.serverTls

internal class RouterTls(
    private val router: StandInRouter,
    private val user: String,
    private val password: String,
    private val ftpsPort: Int,
    private val serve: (Socket) -> Unit,
) {
    private val keyStore: File = selfSignedKeyStore("router")

    private var api: ServerSocket? = null
    private var acceptThread: Thread? = null
    private var ftps: FtpServer? = null

    val apiPort: Int get() = api?.localPort ?: 0

    fun start(): RouterTls {
        val context = serverTls(keyStore)
        val socket = context.serverSocketFactory.createServerSocket(0, 50, InetAddress.getLoopbackAddress())
        api = socket
        acceptThread = Thread({
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (_: Exception) { break }
                Thread({ serve(client) }, "stand-in-router-tls-client").apply { isDaemon = true; start() }
            }
        }, "stand-in-router-tls-accept").apply { isDaemon = true; start() }
        ftps = ftpServer().also { it.start() }
        return this
    }

    fun stop() {
        runCatching { api?.close() }
        acceptThread?.join(5_000)
        ftps?.stop()
    }

    private fun ftpServer(): FtpServer {
        val ssl = SslConfigurationFactory().apply {
            keystoreFile = keyStore
            keystorePassword = UpdateServer.STORE_PASSWORD
            keystoreType = "PKCS12"
        }.createSslConfiguration()
        val listener = ListenerFactory().apply {
            serverAddress = InetAddress.getLoopbackAddress().hostAddress
            port = ftpsPort
            sslConfiguration = ssl
            isImplicitSsl = false
            dataConnectionConfiguration = DataConnectionConfigurationFactory().apply {
                passiveAddress = serverAddress
                sslConfiguration = ssl
            }.createDataConnectionConfiguration()
        }.createListener()
        val users = PropertiesUserManagerFactory().apply { passwordEncryptor = ClearTextPasswordEncryptor() }.createUserManager()
        users.save(BaseUser().apply {
            name = user
            password = this@RouterTls.password
            homeDirectory = "/"
            authorities = listOf(WritePermission())
        })
        return FtpServerFactory().apply {
            addListener("default", listener)
            userManager = users
            fileSystem = FileSystemFactory { RouterFiles(router) }
        }.createServer()
    }

    /** The router's /file rows as one tree: a name "flash/a.rsc" is the file a.rsc in the folder flash. */
    private class RouterFiles(private val router: StandInRouter) : FileSystemView {
        private var cwd = "/"

        override fun getHomeDirectory(): FtpFile = RouterFile(router, "/")
        override fun getWorkingDirectory(): FtpFile = RouterFile(router, cwd)
        override fun changeWorkingDirectory(dir: String): Boolean {
            val target = RouterFile(router, resolve(dir))
            if (target.isDirectory) cwd = target.absolutePath
            return target.isDirectory
        }
        override fun getFile(file: String): FtpFile = RouterFile(router, resolve(file))
        /**
         * Random access is refused here, where Apache FtpServer's native file system allows it.
         */
        override fun isRandomAccessible() = false
        override fun dispose() {}

        private fun resolve(path: String): String {
            val parts = ArrayList<String>()
            for (part in ((if (path.startsWith("/")) "" else cwd) + "/" + path).split('/')) {
                when (part) {
                    "", "." -> {}
                    ".." -> parts.removeLastOrNull()
                    else -> parts += part
                }
            }
            return "/" + parts.joinToString("/")
        }
    }

    private class RouterFile(private val router: StandInRouter, private val path: String) : FtpFile {
        private val name = path.removePrefix("/")

        override fun getAbsolutePath() = path
        override fun getName() = if (name.isEmpty()) "/" else name.substringAfterLast('/')
        override fun isHidden() = false
        override fun isDirectory() = name.isEmpty() || router.fileNames().any { it.startsWith("$name/") }
        override fun isFile() = name in router.fileNames()
        override fun doesExist() = isDirectory || isFile
        override fun isReadable() = true
        override fun isWritable() = !isDirectory
        override fun isRemovable() = isFile
        override fun getOwnerName() = "router"
        override fun getGroupName() = "router"
        override fun getLinkCount() = 1
        /**
         * Times are not kept: every file reports 0 and setLastModified refuses, unlike the native
         * file system.
         */
        override fun getLastModified() = 0L
        override fun setLastModified(time: Long) = false
        override fun getSize() = router.readFile(name)?.size?.toLong() ?: 0L
        override fun getPhysicalFile(): Any = path
        /**
         * Folders exist only as prefixes of file names: mkdir and move always fail, where the
         * native file system creates and renames.
         */
        override fun mkdir() = false
        override fun delete() = router.deleteFile(name)
        override fun move(destination: FtpFile) = false

        override fun listFiles(): List<FtpFile> {
            val prefix = if (name.isEmpty()) "" else "$name/"
            return router.fileNames().filter { it.startsWith(prefix) }
                .map { prefix + it.removePrefix(prefix).substringBefore('/') }.distinct()
                .map { RouterFile(router, "/$it") }
        }

        /**
         * The offset is ignored: the bytes written replace the whole /file row when the stream
         * closes, while the native file system writes from that offset.
         */
        override fun createOutputStream(offset: Long): OutputStream = object : ByteArrayOutputStream() {
            override fun close() = router.writeFile(name, toByteArray())
        }

        override fun createInputStream(offset: Long): InputStream =
            ByteArrayInputStream(router.readFile(name) ?: ByteArray(0)).apply { skip(offset) }
    }
}
