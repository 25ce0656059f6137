/*
 * A Binder implementing h_2 that accepts a string array from another process and launches a
 * BulkActionCoroutine for it in the coroutine scope at d.d.
 */
package androidx.room

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import app.dashboard.BulkActionCoroutine
import kotlinx.coroutines.launch

class r_2(val d: u_2) :
    Binder(), h_2 {

    init {
        // Registering under descriptor h_2.a lets a same-process queryLocalInterface return this
        // object directly.
        attachInterface(this, h_2.a)
    }

    override fun asBinder(): IBinder = this

    /**
     * Returns as soon as the coroutine is launched, and the work runs asynchronously.
     */
    override fun a(tables: Array<String>) {
        val d = this.d
        d.d.launch(block = BulkActionCoroutine(tables, d, null, 9))
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val descriptor = h_2.a
        // 1 to 16777215 is the range of user transaction codes, so only those codes must carry the
        // interface token.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor)
        }
        return when (code) {
            IBinder.INTERFACE_TRANSACTION -> {
                reply!!.writeString(descriptor)
                true
            }
            1 -> {
                // A null array fails the non-null assertion and throws.
                this.a(data.createStringArray()!!)
                true
            }
            else -> super.onTransact(code, data, reply, flags)
        }
    }
}
