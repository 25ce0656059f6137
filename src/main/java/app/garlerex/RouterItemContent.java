/*
 * No fields of its own; the private constructor leaves INSTANCE, created at class load, as the
 * single object handed out.
 */
package app.garlerex;

// Body of ComposableSingletons's field dashboardRefreshContent; the first commit lacks it; members nothing reads are
// ContentNotInTree. (The Kotlin function RouterItemContent() in RouterItemContent.kt is another thing and stays as it is.)
public final class RouterItemContent extends app.compose.helpers.ContentNotInTree {
    public static final RouterItemContent INSTANCE = new RouterItemContent();

    private RouterItemContent() {
    }
}
