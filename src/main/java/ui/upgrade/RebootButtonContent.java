package ui.upgrade;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of ScreenLambdas's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class RebootButtonContent extends ContentNotInTree {
    public static final RebootButtonContent instance = new RebootButtonContent();

    private RebootButtonContent() {
    }
}
