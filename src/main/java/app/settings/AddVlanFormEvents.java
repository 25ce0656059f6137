/*
 * Holds the single shared INSTANCE of this ContentNotInTree subclass, created when the class
 * loads.
 */
package app.settings;

/**
 * Body of a ComposableSingletons field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class AddVlanFormEvents extends app.compose.helpers.ContentNotInTree {
    public static final AddVlanFormEvents INSTANCE = new AddVlanFormEvents();
}
