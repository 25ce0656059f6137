/*
 * Uploads an input stream to a remote path as a binary file, and is called as a function that
 * receives the client object. A clientType of 0 casts that object to FTPSClient, and any other
 * value casts it to FTPClient. A store that returns false throws IllegalStateException with the
 * trimmed server reply.
 */
package app.network2

import java.io.InputStream
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPSClient

/**
 * مهمة رفع ملف عبر FTPS (النوع 0) أو FTP (أي نوع آخر).
 */
class FtpUploadTask(
    val remotePath: String,
    val input: InputStream,
    val clientType: Int
) : (Any?) -> Unit {
    override fun invoke(client: Any?) {
        when (clientType) {
            0 -> {
                // An object of another type throws ClassCastException at this cast.
                val ftp = client as FTPSClient
                // Binary mode keeps the server from rewriting line endings in the uploaded bytes.
                ftp.setFileType(FTP.BINARY_FILE_TYPE)
                if (!ftp.storeFile(remotePath, input)) {
                    val reply = ftp.replyString
                    // A null reply leaves the error detail empty.
                    val shown = reply?.trim() ?: ""
                    throw IllegalStateException("فشل رفع الملف: $shown")
                }
            }
            else -> {
                val ftp = client as FTPClient
                ftp.setFileType(FTP.BINARY_FILE_TYPE)
                if (!ftp.storeFile(remotePath, input)) {
                    val reply = ftp.replyString
                    val shown = reply?.trim() ?: ""
                    throw IllegalStateException("فشل رفع الملف: $shown")
                }
            }
        }
    }
}
