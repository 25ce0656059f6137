/*
 * Tests AddSecretViewModel without any UI. Each view model gets its own preferences store in a
 * fresh temporary folder, with the subscription plan written before construction. Results are read
 * from uiState. Messages set from coroutines are awaited by awaitToast, which runs the main looper
 * between polls.
 */
package ui.broadband

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.mikrotik.api.MikroTikService
import app.mikrotik.api.RouterOsApiSession
import app.settings2.MikrotikPrefs
import app.settings2.RouterStore
import com.galnemex.mikrotik.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A new PPPoE secret needs a name and a password; adding one and the bulk actions are refused on
 * the free plan.
 */
@RunWith(RobolectricTestRunner::class)
class SecretValidationTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    private fun viewModel(plan: String): AddSecretViewModel {
        // A new folder on each call keeps two view models in one test from sharing a store.
        val store = PreferenceDataStoreFactory.create { File(tmp.newFolder(), "plan.preferences_pb") }
        // The plan is written synchronously before the view model is built, so the view model's
        // first read already sees it.
        runBlocking { store.edit { it[MikrotikPrefs.KEY_SUBSCRIPTION_PLAN] = plan } }
        // The service wraps a new session that these tests never connect.
        return AddSecretViewModel(MikroTikService(RouterOsApiSession(), 0), context, RouterStore(store))
    }

    // Runs the main looper until the view model's coroutine has set a message.
    private fun awaitToast(vm: AddSecretViewModel): String? {
        // At most 200 polls of 10 ms each, about two seconds, before giving up with null.
        repeat(200) {
            // Idling runs the tasks queued on the main looper before the state is read.
            shadowOf(Looper.getMainLooper()).idle()
            vm.uiState.value.toastMessage?.let { return it }
            // The sleep lets work on other threads progress between polls.
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun blankNameOrPasswordIsRejectedBeforeAnythingIsSent() {
        val vm = viewModel("pro")
        // One message covers both a blank name and an empty password.
        val required = context.getString(R.string.broadband_error_name_pass_required)
        // A name made only of spaces counts as blank.
        vm.setName("   ")
        vm.setPassword("secret")
        vm.submit()
        // submit sets formError at once, so no waiting is needed here.
        assertEquals(required, vm.uiState.value.formError)
        vm.setName("alice")
        vm.setPassword("")
        vm.submit()
        assertEquals(required, vm.uiState.value.formError)
        // Neither attempt started an add or produced a toast.
        assertFalse(vm.uiState.value.isAdding)
        assertNull(vm.uiState.value.toastMessage)
    }

    @Test
    fun addingIsRefusedOnTheFreePlanAndTriedOnAPaidOne() {
        val free = viewModel("free")
        free.setName("alice")
        free.setPassword("secret")
        free.submit()
        // On the free plan, adding is refused with the same message as the bulk actions.
        assertEquals(context.getString(R.string.subscription_pro_required_bulk), awaitToast(free))
        // The form is kept and nothing was being added.
        assertEquals("alice", free.uiState.value.addName)
        assertFalse(free.uiState.value.isAdding)

        val pro = viewModel("pro")
        // The padded name passes validation.
        pro.setName(" bob ")
        pro.setPassword("secret")
        pro.submit()
        // The router is not connected here, so the add is tried and fails with the router's error.
        val message = awaitToast(pro)
        // The failure format is read with an empty argument and trimmed, so only its fixed prefix
        // is compared.
        assertEquals(true, message?.startsWith(context.getString(R.string.broadband_toast_failed, "").trimEnd()))
        // The form keeps the name exactly as typed, padding included, after the failure.
        assertEquals(" bob ", pro.uiState.value.addName)
    }

    @Test
    fun bulkActionsAreRefusedOnTheFreePlan() {
        val free = viewModel("free")
        val refused = context.getString(R.string.subscription_pro_required_bulk)
        // The refusal comes even though nothing is selected.
        free.disableSelected()
        assertEquals(refused, awaitToast(free))
        assertFalse(free.uiState.value.isBulkToggling)
        // Clearing the first message lets awaitToast see the second one instead of returning the
        // old one at once.
        free.clearMessage()
        free.bulkDelete(setOf("alice"))
        assertEquals(refused, awaitToast(free))
        // A refused delete leaves nothing to undo.
        assertFalse(free.uiState.value.isBulkDeleting || free.uiState.value.canUndo)
    }
}
