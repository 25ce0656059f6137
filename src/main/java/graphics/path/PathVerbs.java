/*
 * Caches PathVerb.values() once, since each values() call returns a fresh array; an index into it
 * equals the verb's ordinal.
 */
package graphics.path;

public abstract class PathVerbs {
    public static final PathVerb[] verbs = PathVerb.values();
}
