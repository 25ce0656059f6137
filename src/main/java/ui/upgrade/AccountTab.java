package ui.upgrade;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of ScreenLambdas's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class AccountTab extends ContentNotInTree {
    public static final AccountTab INSTANCE = new AccountTab();

    private AccountTab() {
    }
}
