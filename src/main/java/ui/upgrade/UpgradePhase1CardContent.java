package ui.upgrade;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of ScreenLambdas's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class UpgradePhase1CardContent extends ContentNotInTree {
    public static final UpgradePhase1CardContent INSTANCE = new UpgradePhase1CardContent();

    private UpgradePhase1CardContent() {
    }
}
