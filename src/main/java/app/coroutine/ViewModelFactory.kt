/*
 * Creates ViewModels by passing the requested class to s_2.C, that result to d4.a_2.x, and casting
 * what returns to T unchecked.
 */
package app.coroutine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import ui.dialogs.s_2

object ViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T {
        return d4.a_2.x(
            s_2.C(modelClass)
        ) as T
    }
}
