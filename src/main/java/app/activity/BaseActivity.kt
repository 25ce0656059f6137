/*
 * Base activity that serves as its own LifecycleOwner through a public registry, reads e0_2's
 * static map before handing key events to the platform, and on creation reads q0_2.k and passes
 * itself to o0_2.b after super.onCreate. The dispatch overrides are final, so subclasses cannot
 * skip that read.
 */
package app.activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.e0_2
import androidx.core.view.f_2
import androidx.lifecycle.o0_2
import androidx.lifecycle.p_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.y

abstract class BaseActivity : Activity(), LifecycleOwner, f_2 {
    @JvmField
    val lifecycleRegistry = y(this, true)

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val decorView: View = window.decorView
        // Reads the shared static map; the value itself is not used.
        e0_2.a
        return super.dispatchKeyEvent(event)
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val decorView: View = window.decorView
        // Reads the shared static map; the value itself is not used.
        e0_2.a
        return super.dispatchKeyShortcutEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        q0_2.k
        o0_2.b(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The registry is given p_2.CREATED before the superclass saves state.
        lifecycleRegistry.g(p_2.CREATED)
        super.onSaveInstanceState(outState)
    }
}
