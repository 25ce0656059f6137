package app.coroutine

import androidx.lifecycle.a1_2
import androidx.lifecycle.c1_2
import k1.d_2
import kotlin.jvm.internal.g_2
import ui.dialogs.s_2

object ViewModelFactory : c1_2 {

    override fun c(
        modelClass: g_2,
        extras: d_2
    ): a1_2 {
        // The extras are ignored, so the result depends only on modelClass.
        return d4.a_2.x(
            s_2.C(modelClass)
        )
    }
}
