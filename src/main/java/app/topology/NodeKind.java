/*
 * Common type for kinds of parent node, each giving a short text label.
 */
package app.topology;

public interface NodeKind {
    String label();
}
