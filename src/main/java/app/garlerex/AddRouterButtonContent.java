/*
 * A single shared object: the private constructor leaves INSTANCE, made when the class loads, as
 * the only one, and all behaviour is inherited from ContentNotInTree.
 */
package app.garlerex;

// Body of ComposableSingletons's field settingsContent; the first commit lacks it; members nothing reads are
// ContentNotInTree. (The Kotlin function AddRouterButtonContent() in AddRouterButtonContent.kt is another thing and stays as it is.)
public final class AddRouterButtonContent extends app.compose.helpers.ContentNotInTree {
    public static final AddRouterButtonContent INSTANCE = new AddRouterButtonContent();

    private AddRouterButtonContent() {
    }
}
