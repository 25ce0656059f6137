/*
 * Exposes thirty static fields, all holding the single ContentNotInTree.INSTANCE object and typed
 * Any, so a reader must cast. Because @JvmField on an object property compiles to a static field,
 * Java reads each one as ButtonLambdas.o with no INSTANCE step.
 */
package firewall

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ComposableSingletons's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object ButtonLambdas {
    /**
     * Every field here is the same object, so comparing any two of them by identity is always
     * true.
     */
    @JvmField val o: Any = ContentNotInTree.INSTANCE
    @JvmField val w: Any = ContentNotInTree.INSTANCE
    @JvmField val H: Any = ContentNotInTree.INSTANCE
    /**
     * Fields are bound by name, not by position, so their order does not matter, but a rename
     * breaks every reader.
     */
    @JvmField val k: Any = ContentNotInTree.INSTANCE
    @JvmField val l: Any = ContentNotInTree.INSTANCE
    @JvmField val m: Any = ContentNotInTree.INSTANCE
    @JvmField val n: Any = ContentNotInTree.INSTANCE
    @JvmField val p: Any = ContentNotInTree.INSTANCE
    @JvmField val q: Any = ContentNotInTree.INSTANCE
    @JvmField val r: Any = ContentNotInTree.INSTANCE
    @JvmField val s: Any = ContentNotInTree.INSTANCE
    @JvmField val t: Any = ContentNotInTree.INSTANCE
    @JvmField val u: Any = ContentNotInTree.INSTANCE
    @JvmField val v: Any = ContentNotInTree.INSTANCE
    @JvmField val x: Any = ContentNotInTree.INSTANCE
    @JvmField val y: Any = ContentNotInTree.INSTANCE
    @JvmField val z: Any = ContentNotInTree.INSTANCE
    @JvmField val A: Any = ContentNotInTree.INSTANCE
    @JvmField val B: Any = ContentNotInTree.INSTANCE
    @JvmField val C: Any = ContentNotInTree.INSTANCE
    @JvmField val D: Any = ContentNotInTree.INSTANCE
    @JvmField val E: Any = ContentNotInTree.INSTANCE
    @JvmField val F: Any = ContentNotInTree.INSTANCE
    @JvmField val G: Any = ContentNotInTree.INSTANCE
    @JvmField val I: Any = ContentNotInTree.INSTANCE
    @JvmField val J: Any = ContentNotInTree.INSTANCE
    @JvmField val K: Any = ContentNotInTree.INSTANCE
    @JvmField val L: Any = ContentNotInTree.INSTANCE
    @JvmField val M: Any = ContentNotInTree.INSTANCE
    @JvmField val N: Any = ContentNotInTree.INSTANCE
}
