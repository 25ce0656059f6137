/*
 * A ContentNotInTree subclass with one shared INSTANCE. Because the error message uses getClass(),
 * invoking it names this class.
 */
package app.backup.ui;

/**
 * Body of app.backup.ui.ComposableSingletons's field lambda13; the first commit lacks it; nothing
 * reads it, so it is ContentNotInTree.
 */
public final class BackupExportButtonContent extends app.compose.helpers.ContentNotInTree {
    public static final BackupExportButtonContent INSTANCE = new BackupExportButtonContent();
}
