/*
 * Drives the simple-queue screens end to end against a router seeded with one queue, then checks
 * both the screen text and the router's /queue/simple table. Each test launches the app, navigates
 * by visible labels and waits for text before it acts. The router table, not the screen, is what
 * proves that an add, an edit or a delete reached the router.
 */
package app.ui.queue

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Queues: Network, Advanced, Queues lists the router's simple queues with their limits, adds one,
 * edits one (its priority, parent and burst limit fields write those fields), and deletes one (confirmed
 * through ResetItemAction; the message reaches the banner through QueueMessageClearer).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class QueuesJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/queue/simple": [{"name": "q-carol", "target": "10.0.0.5/32", "max-limit": "5M/10M"}]}""")

    @Test
    fun listsAndAddsSimpleQueues() {
        app.launch()
        app.open("Network", "Advanced", "Queues")
        app.waitForText("q-carol")
        // The list shows the download half of max-limit after a slash, so "5M/10M" has to appear
        // as "/ 10M".
        assertTrue(app.texts().toString(), "10.0.0.5/32" in app.texts() && "/ 10M" in app.texts())

        app.open("Add queue")
        app.waitForText("Bandwidth")
        app.type("Name", "q-dan")
        app.type("Target", "10.0.0.6/32")
        app.type("Upload", "2M")
        app.type("Download", "4M")
        app.click("Save")
        app.waitUntil("q-dan added") { app.router.table("/queue/simple").any { it["name"] == "q-dan" } }
        val added = app.router.table("/queue/simple").single { it["name"] == "q-dan" }
        // Upload and download are joined upload-first, so 2M and 4M become max-limit "2M/4M".
        assertTrue(added.toString(), added["target"] == "10.0.0.6/32" && added["max-limit"] == "2M/4M")
        app.waitForText("q-dan")
    }

    @Test
    fun deletesAQueue() {
        app.launch()
        app.open("Network", "Advanced", "Queues")
        app.waitForText("q-carol")
        app.click("q-carol")
        app.waitForText("Delete")
        app.click("Delete")
        app.waitForText("Delete queue q-carol?")
        // Two nodes read "Delete" once the confirm dialog is open; last = true clicks the later
        // one, the dialog's.
        app.click("Delete", last = true)
        // The seeded queue was the only row, so an empty table proves it was deleted.
        app.waitUntil("q-carol removed") { app.router.table("/queue/simple").isEmpty() }
        app.waitForText("Queue deleted")
    }

    @Test
    fun editsAQueue() {
        app.launch()
        // The open call walks the list, the queue's detail, its edit form and the form's advanced
        // section in that order.
        app.open("Network", "Advanced", "Queues", "q-carol", "Edit", "Advanced settings")
        app.waitForText("Priority")
        app.type("Priority", "3")
        app.type("Parent", "lab-trunk")
        app.type("Burst limit upload", "6M")
        app.click("Save")
        app.waitForText("Queue saved")
        val row = app.router.table("/queue/simple").single()
        // Only the upload burst was typed, so the download half is written as 0 ("6M/0");
        // "limit-at" was left blank and must not be written at all.
        assertTrue(row.toString(), row["priority"] == "3" && row["parent"] == "lab-trunk" && row["burst-limit"] == "6M/0" && "limit-at" !in row)
    }
}
