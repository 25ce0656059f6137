package ui.upgrade;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of ScreenLambdas's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class BackupsSafeRowAlt extends ContentNotInTree {
    public static final BackupsSafeRowAlt INSTANCE = new BackupsSafeRowAlt();

    private BackupsSafeRowAlt() {
    }
}
