/*
 * Callback that stores each reported fingerprint string in the target session's serverFingerprint.
 */
package app.mikrotik.api

class FieldSetter(
    val target: RouterOsApiSession,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(fp: String) {
        if(kind ==0) { target.serverFingerprint = fp} else{
            target.serverFingerprint = fp
        }
    }
}
