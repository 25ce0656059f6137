package ui.upgrade;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of ScreenLambdas's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class DownloadFirmwareButtonContent extends ContentNotInTree {
    public static final DownloadFirmwareButtonContent INSTANCE = new DownloadFirmwareButtonContent();

    private DownloadFirmwareButtonContent() {
    }
}
