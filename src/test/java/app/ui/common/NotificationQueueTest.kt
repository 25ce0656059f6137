/*
 * Unit-tests the banner queue and the two error-text classifiers with no Android runtime. Each
 * post sets queue.incoming to a new message unless it repeats the current connection or session
 * error. The assertions run in order on one queue, so each one depends on the messages posted
 * before it.
 */
package app.ui.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which messages the in-app banner queue shows. */
class NotificationQueueTest {
    @Test
    fun repeatedConnectionAndSessionMessagesAreDroppedOthersReplace() {
        val queue = NotificationQueue()
        queue.post("Connection refused", ToastType.ERROR)
        val shown = queue.incoming.value
        // The same connection error again at once is dropped: the banner keeps the first one.
        queue.post("Connection refused ", ToastType.ERROR)
        assertSame(shown, queue.incoming.value)
        // The same text with another type counts as another message.
        queue.post("Connection refused", ToastType.WARNING)
        assertEquals(ToastType.WARNING, queue.incoming.value?.type)
        // Ordinary messages always replace the current one, even when identical.
        queue.post("Saved", ToastType.SUCCESS)
        val saved = queue.incoming.value
        queue.post("Saved", ToastType.SUCCESS)
        // assertNotSame compares identity. An equal ordinary message still puts a fresh object
        // into incoming, so observers see it again.
        assertNotSame(saved, queue.incoming.value)
        queue.clear()
        // After clear, incoming holds null and no banner is shown.
        assertNull(queue.incoming.value)
    }

    @Test
    fun errorClassifiersMatchConnectionAndSessionTexts() {
        assertTrue(isConnectionError("java.net.SocketTimeoutException: timed out"))
        assertTrue(isConnectionError("انقطع الاتصال بالراوتر"))
        // Blank text is not a connection error.
        assertFalse(isConnectionError("   "))
        assertFalse(isConnectionError("invalid user name or password"))
        // The login refusal counts as a session error but not as a connection error. Case does not
        // matter here: the capitalised form matches as well.
        assertTrue(isSessionError("Invalid user name or password"))
        assertTrue(isSessionError("انتهت الجلسة"))
        assertFalse(isSessionError(null))
    }
}
