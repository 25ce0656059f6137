/*
 * Handles a tap on one PDF file row. In selection mode it edits the set of selected absolute paths
 * and turns selection mode off once that set is empty. Outside selection mode it opens the viewer
 * route for the file.
 */
package app.ui.pdf;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import java.io.File;
import java.util.Set;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class PdfFileClickAction implements Function0 {
    public final boolean addMode;
    public final File file;
    public final Context context;
    public final NavController navController;
    public final MutableState selectionMode;
    public final MutableState selectedFiles;

    public PdfFileClickAction(boolean addMode, File file, Context context, NavController navController, MutableState selectionMode, MutableState selectedFiles) {
        this.addMode = addMode;
        this.file = file;
        this.context = context;
        this.navController = navController;
        this.selectionMode = selectionMode;
        this.selectedFiles = selectedFiles;
    }

    @Override
    public Object invoke() {
        boolean addMode = this.addMode;
        MutableState selectionMode = this.selectionMode;
        File file = this.file;
        if (((Boolean) selectionMode.getValue()).booleanValue()) {
            MutableState mMutableState = this.selectedFiles;
            // addMode true removes the file's absolute path from the set, and false adds it. The
            // set is replaced with a new one rather than changed in place, so the state sees a new
            // value. Adding a path already present leaves the set's contents unchanged.
            mMutableState.setValue(addMode ? SetsKt.minus((Set) mMutableState.getValue(), file.getAbsolutePath()) : SetsKt.plus((Set) mMutableState.getValue(), file.getAbsolutePath()));
            // Removing the last selected path, for example going from one path to none, also sets
            // selectionMode to false.
            if (((Set) mMutableState.getValue()).isEmpty()) {
                selectionMode.setValue(Boolean.FALSE);
            }
        } else {
            String fileUri = PdfArchiveScreenKt.getFileUri(this.context, file);
            String fileName = file.getName();
            // Both values are passed through Uri.encode, so characters such as spaces or & in a
            // name cannot split the query. For example, a b.pdf is sent as a%20b.pdf.
            this.navController.navigate("pdf_viewer?uri=" + Uri.encode(fileUri) + "&name=" + Uri.encode(fileName));
        }
        return Unit.INSTANCE;
    }
}
