/*
 * Kinds of path command; PathVerbs.verbs indexes them by position, so their declared order
 * matters.
 */
package graphics.path;

public enum PathVerb {
    Move,
    Line,
    Quadratic,
    Conic,
    Cubic,
    Close,
    Done
}
