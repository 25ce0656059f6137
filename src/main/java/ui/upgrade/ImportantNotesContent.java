package ui.upgrade;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of ScreenLambdas's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class ImportantNotesContent extends ContentNotInTree {
    public static final ImportantNotesContent instance = new ImportantNotesContent();

    private ImportantNotesContent() {
    }
}
