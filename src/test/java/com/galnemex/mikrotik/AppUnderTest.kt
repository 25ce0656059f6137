/*
 * A JUnit rule that prepares a returning user's app around each test. before() resets Compose's UI
 * dispatcher, points the app's servers at a closed port and gives CipherEngine software keys. It
 * then starts a StandInRouter from the merged menu JSON and writes preferences and an active
 * router into the app's stores. Tests call launch(), which starts MainActivity with a paused
 * choreographer, and then drive it with waitUntil, click, open and type, all built on
 * ComposeTestSupport's settle and semantics-node helpers. Frames run only inside settle(), so
 * every wait loops settle, check and sleep until a wall-clock deadline. after() tears down the
 * activity, the router and the key provider.
 */
package com.galnemex.mikrotik

import android.app.Activity
import android.content.Intent
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.security.CipherEngine
import app.settings2.AppPreferences
import com.galnemex.mikrotik.ComposeTestSupport.allNodes
import com.galnemex.mikrotik.ComposeTestSupport.nodeWithText
import com.galnemex.mikrotik.ComposeTestSupport.performClick
import com.galnemex.mikrotik.ComposeTestSupport.settle
import com.galnemex.mikrotik.ComposeTestSupport.texts
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.router.StandInRouter
import javax.crypto.KeyGenerator
import kotlin.coroutines.ContinuationInterceptor
import javax.crypto.SecretKey

/**
 * The app as a returning user starts it: the stand-in router serves [tables] (JSON object of menu
 * to rows; the identity, resource and interface menus are added when missing) and [extra] (the
 * "replies"/"traps" members), a router pointing at it is saved and active, and [launch] opens
 * MainActivity on the dashboard of that router. Use with @get:Rule in a Robolectric test whose
 * application is TestGalnemexApplication.
 */
class AppUnderTest(
    private val tables: String = "{}",
    private val extra: String = "",
    /** Signed in on the Pro plan: the premium routes (RouteTable.routeNames) open instead of the subscription screen. */
    private val pro: Boolean = false,
    /** A new user instead: no preference and no router saved. */
    private val nothingSaved: Boolean = false,
    /** The router saved with TLS on: the stand-in's API over TLS and its FTPS (port 21) run too. */
    private val tls: Boolean = false,
) : ExternalResource() {

    /**
     * Started in before(). Tests read the commands it received through sent().
     */
    lateinit var router: StandInRouter
    /**
     * This is set only by launch(). texts, click and type read it and fail with an
     * uninitialized-property error if launch() was not called.
     */
    lateinit var activity: Activity
    /**
     * Kept for newIntent and for the teardown in after(); the isInitialized check there covers
     * tests that never launch.
     */
    private lateinit var controller: ActivityController<MainActivity>

    override fun before() {
        // This runs first, before anything in this test can schedule work on the previous test's
        // Choreographer.
        freshUiDispatcher()
        // The app's own servers are not reachable here: a closed local port stands in for each.
        for (name in listOf("account", "subscription", "update", "support", "telegram", "versions", "changelogs", "downloads")) {
            System.setProperty("galnemex.server.$name", "http://127.0.0.1:9")
        }
        // The JVM has no Android key store: one software AES key per alias stands in for it. The
        // keys outlive one test, as the app's DataStore instances do (they are statics).
        CipherEngine.keyProvider = { alias ->
            synchronized(keys) { keys.getOrPut(alias) { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() } }
        }
        // These are the menus the dashboard reads at start; the identity name is the text launch()
        // waits for by default.
        val defaults = """
            "/system/identity": {"name": "Galnemex-Core"},
            "/system/resource": {"version": "7.14.2", "board-name": "hAP ax2", "uptime": "1d2h",
                                 "cpu-load": "3", "free-memory": "700000000", "total-memory": "1000000000"},
            "/interface": [ {"name": "ether1", "type": "ether", "running": "true"} ]
        """
        // The outer braces are stripped so the test's members can be spliced in after the
        // defaults. For example, {"/a": []} leaves own as "/a": [], and all becomes the defaults
        // followed by , "/a": [].
        val own = tables.trim().removePrefix("{").removeSuffix("}").trim()
        // Later keys win in the stand-in's JSON object, so a test's own menus replace the defaults.
        val all = if (own.isEmpty()) defaults else "$defaults, $own"
        // The JSON is joined by hand. When extra is given, it is appended as further top-level
        // members after tables.
        router = StandInRouter("""{"user": "admin", "password": "stand-in", "tables": {$all}${if (extra.isBlank()) "" else ", $extra"}}""").start()
        // TLS runs alongside the plain API, not instead of it. The port saved for the router below
        // decides which one the app uses.
        if (tls) router.startTls()
        val app = ApplicationProvider.getApplicationContext<GalnemexApplication>()
        // Blocking here means the stores are written before launch() lets the app read them.
        runBlocking {
            // A returning user: onboarding done, this build's notes seen, no app lock.
            @Suppress("UNCHECKED_CAST")
            (app.container.appPreferences.dataStore as DataStore<Preferences>).edit {
                // For a new user the preferences are emptied and nothing else is set.
                if (nothingSaved) return@edit it.clear()
                it[AppPreferences.onboardingDoneKey] = true
                it[AppPreferences.lastSeenBuildKey] = 42
                it[AppPreferences.lockTypeKey] = "none"
            }
            // Routers left by an earlier test are removed in both cases, so the router saved below
            // is the only one.
            app.container.routerStore.clearAll()
            if (nothingSaved) return@runBlocking
            // markActive makes this router the one the dashboard opens on.
            app.container.routerStore.saveRouter(
                label = "Stand-in",
                credentials = MikroTikCredentials(host = "127.0.0.1", port = if (tls) router.tlsPort else router.port, useTls = tls,
                    username = "admin", password = "stand-in"),
                markActive = true,
            )
            // A Pro session with an active status and an expiry far ahead, so the premium routes
            // stay open for the whole test.
            if (pro) {
                app.container.routerStore.saveSession(
                    accessToken = "stand-in-access", refreshToken = "stand-in-refresh", userId = "u-1",
                    email = "owner@example.test", displayName = "Owner", emailVerified = true,
                    subscriptionPlan = "pro", subscriptionStatus = "active", subscriptionExpiresAt = "2099-01-01T00:00:00Z",
                )
            }
        }
    }

    override fun after() {
        // The activity ends with the test, so its compositions (and their animations) don't run on
        // into the next test's main looper.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // The router is stopped only after the activity is gone.
        router.stop()
        // The keys map itself is kept, just as the DataStores that hold data encrypted with those
        // keys are kept.
        CipherEngine.keyProvider = null
    }

    /**
     * Compose's AndroidUiDispatcher.Main is one per JVM and keeps the Choreographer of the first
     * test, which Robolectric replaces between tests: a later test's screen then never recomposes
     * (robolectric/robolectric#9043). It is pointed at this test's Choreographer, with its
     * "already scheduled" flags cleared (a callback posted in the last test was dropped with it).
     */
    private fun freshUiDispatcher() {
        // Main is a CoroutineContext, and its ContinuationInterceptor element is the dispatcher
        // instance itself.
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // The fields are private and are written by reflection. If these names do not match
        // AndroidUiDispatcher's own fields, getDeclaredField throws NoSuchFieldException.
        fun set(name: String, value: Any) =
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.set(ui, value)
        set("choreographer", Choreographer.getInstance())
        set("scheduledTrampolineDispatch", false)
        set("scheduledFrameDispatch", false)
    }

    /** Starts MainActivity and waits until the dashboard shows the router's identity (or [startText]). */
    fun launch(startText: String = "Galnemex-Core"): Activity {
        // A tall phone screen, so that the lazy lists compose their rows without scrolling.
        RuntimeEnvironment.setQualifiers("w411dp-h1400dp")
        // Frames come only as the test's clock moves (settle): with Robolectric's free-running
        // choreographer, setup() idles the looper until no frame is due, which never happens while a
        // spinner's infinite animation runs, and the start then hangs before the first read ends.
        ShadowChoreographer.setPaused(true)
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // The first frames come from this wait, because waitForText calls settle.
        waitForText(startText)
        return activity
    }

    /** Hands [intent] to the running activity, as a notification tap does. */
    fun newIntent(intent: Intent) {
        // Delivers onNewIntent through the controller. It fails if launch() has not run.
        controller.newIntent(intent)
    }

    /** The texts on screen now. */
    fun texts(): List<String> = texts(activity)

    /**
     * Idles the main looper until [condition] holds: the router is read over a real socket on IO
     * threads. Fails with the texts on screen when it does not hold in time.
     */
    fun waitUntil(what: String, timeoutMs: Long = 30_000, condition: () -> Boolean) {
        // The deadline is on the wall clock, not Robolectric's clock, because the router answers
        // on real threads in real time.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            // Advancing frames and the main looper lets results posted from IO threads reach the
            // screen before the check.
            settle()
            if (condition()) return
            // The pause gives the IO threads time to answer before the next settle.
            Thread.sleep(50)
        }
        // The failure lists the texts on screen and every path the router received, which shows
        // how far the app got.
        throw AssertionError("timed out waiting for $what; texts: ${texts()}; sent: ${router.received.map { it.path }}")
    }

    /** Waits until some text on screen contains [text]. */
    fun waitForText(text: String, timeoutMs: Long = 30_000) =
        waitUntil("'$text'", timeoutMs) { texts().any { text in it } }

    /**
     * Clicks the first (or [last]) clickable node whose text is exactly [text] (a bottom-bar item,
     * a card, a button; a dialog's nodes come after the screen's).
     */
    fun click(text: String, last: Boolean = false) {
        // A node qualifies only if it has an OnClick action and one of the strings in its Text
        // equals the given text exactly.
        val clickable = allNodes(activity).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        // When no clickable node matches, the text falls back to nodeWithText, and performClick
        // acts on whatever node that returns.
        val node = (if (last) clickable.lastOrNull() else clickable.firstOrNull()) ?: nodeWithText(activity, text)
        performClick(node)
    }

    /** Goes where a user goes: clicks each of [steps] in turn (a bottom-bar section, a card…), waiting for it to show. */
    fun open(vararg steps: String) {
        for (step in steps) {
            // Each step is awaited before it is clicked, so a step that appears only after the
            // previous click is still found.
            waitForText(step)
            click(step)
        }
    }

    /** Types [value] into the text field whose label or placeholder is [label]. */
    fun type(label: String, value: String) {
        // first throws NoSuchElementException when no editable node carries that label, which
        // fails the test at once.
        val field = allNodes(activity).first { n ->
            n.config.getOrNull(SemanticsActions.SetText) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
        }
        // SetText sets the field's whole content. The settle that follows lets the state change
        // recompose the screen.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }

    /** The commands the app sent to the router whose path starts with [prefix]. */
    fun sent(prefix: String) = synchronized(router.received) { router.received.filter { it.path.startsWith(prefix) } }

    private companion object {
        /**
         * Guarded by itself inside keyProvider.
         */
        val keys = HashMap<String, SecretKey>()
    }
}
