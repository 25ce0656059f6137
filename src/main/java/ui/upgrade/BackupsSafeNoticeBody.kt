package ui.upgrade

import app.compose.helpers.ComposableBridge

import androidx.compose.runtime.Composable

/*
 * Bodies of ScreenLambdas's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 * The body is the BackupsSafeNotice function beside it.
 */
object BackupsSafeNotice : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @JvmField val instance: BackupsSafeNotice = this

    @Composable
    override fun invoke() {
        BackupsSafeNotice()
    }
}
