package ui.upgrade;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of ScreenLambdas's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class Phase2TitleColumn extends ContentNotInTree {
    public static final Phase2TitleColumn INSTANCE = new Phase2TitleColumn();

    private Phase2TitleColumn() {
    }
}
