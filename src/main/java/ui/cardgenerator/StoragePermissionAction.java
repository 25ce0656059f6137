/*
 * Click action that runs one of two jobs, chosen by the branch set at construction. Branches 0 and
 * 1, built with the first constructor, share a template through the gallery screen's share
 * function; branch 2, fixed by the second constructor, downloads a file and first asks for write
 * storage permission on older Android versions. The shared Object fields hold different types per
 * branch and are cast back in invoke.
 */
package ui.cardgenerator;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;

import app.ui.PermissionLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.ui.common.NotificationQueue;
import app.ui.files.FilesComponents;
import app.ui.files.FilesViewModel;
import app.network2.MikroTikFile;
import com.galnemex.mikrotik.data.model.CardTemplate;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import util.BooleanLookup;

public final class StoragePermissionAction implements Function0 {
    public final int branch;
    public final Context context;
    /**
     * Holds the coroutine scope for branches 0 and 1, and the file to download for branch 2.
     */
    public final Object item;
    /**
     * A notification queue for the share branches, or a permission launcher for the download
     * branch.
     */
    public final Object launcher;
    public final ViewModel exporter;
    /**
     * The template to share, or the mutable state that receives the name of the file waiting for
     * permission.
     */
    public final Object state;

    public StoragePermissionAction(CoroutineScope scope, Context context, NotificationQueue navigator, TemplateEditorViewModel viewModel, CardTemplate template, int branch) {
        this.branch = branch;
        this.item = scope;
        this.context = context;
        this.launcher = navigator;
        this.exporter = viewModel;
        this.state = template;
    }

    public StoragePermissionAction(Context context, MikroTikFile file, PermissionLauncher launcher, FilesViewModel exporter, MutableState status) {
        this.branch = 2;
        this.context = context;
        this.item = file;
        this.launcher = launcher;
        this.exporter = exporter;
        this.state = status;
    }

    @Override
    public final Object invoke() {
        int branch = this.branch;
        Unit unit = Unit.INSTANCE;
        ViewModel exporter = this.exporter;
        Object launcher = this.launcher;
        Object state = this.state;
        Context context = this.context;
        Object item = this.item;
        // The casts hold only when the branch matches the constructor that filled the fields; the
        // first constructor given a branch of 2, for example, would fail on the file cast.
        switch (branch) {
            case 0 -> {
                TemplateGalleryScreenKt.shareTemplate((CoroutineScope) item, context, (NotificationQueue) launcher, (TemplateEditorViewModel) exporter, (CardTemplate) state);
                return unit;
            }
            case 1 -> {
                TemplateGalleryScreenKt.shareTemplate((CoroutineScope) item, context, (NotificationQueue) launcher, (TemplateEditorViewModel) exporter, (CardTemplate) state);
                return unit;
            }
            default -> {
                MikroTikFile file = (MikroTikFile) item;
                // Below API 29 the download needs the storage permission; ask for it first and remember the file.
                if (Build.VERSION.SDK_INT >= 29 || BooleanLookup.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    ((FilesViewModel) exporter).downloadFile(file, context);
                } else {
                    MutableState it = (MutableState) state;
                    String name = file.getName();
                    List list = FilesComponents.chartPalette;
                    // Only the file name is kept, not the file object, and no download starts on
                    // this path.
                    it.setValue(name);
                    ((PermissionLauncher) launcher).launch("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                return unit;
            }
        }
    }
}
