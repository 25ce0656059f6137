/*
 * Wraps an activity result launcher in a no-argument action whose variant decides what input is
 * passed to launch: MIME type strings or arrays, a freshly generated file name, a permission name,
 * or null.
 */
package app.importexport;

import java.util.UUID;

import ui.cardgenerator.TemplateFileUtils;
import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FileChooserAction implements Function0 {
    public final ManagedActivityResultLauncher launcher;
    /**
     * Must match the contract the launcher was registered with, because each case passes a
     * different input type: a String, a String array or null.
     */
    public final int variant;

    @Override
    public final Object invoke() {
        ManagedActivityResultLauncher permissionLauncher = this.launcher;
        switch (variant) {
            case 0:
                permissionLauncher.launch("application/json");
                return Unit.INSTANCE;
            case 1:
                permissionLauncher.launch("image/*");
                return Unit.INSTANCE;
            case 2:
                // A new random UUID is generated on every call, so repeated launches get distinct
                // names of the form support-image-<uuid>.jpg.
                String fileName = "support-image-" + UUID.randomUUID() + ".jpg";
                permissionLauncher.launch(fileName);
                return Unit.INSTANCE;
            case 3:
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return Unit.INSTANCE;
            case 4:
                // Variant 4 launches with no input at all.
                permissionLauncher.launch(null);
                return Unit.INSTANCE;
            case 5:
                String[] mimeTypes = {"*/*"};
                permissionLauncher.launch(mimeTypes);
                return Unit.INSTANCE;
            case 6:
                String[] mimeTypes2 = {"image/*"};
                permissionLauncher.launch(mimeTypes2);
                return Unit.INSTANCE;
            case 7:
                String[] mimeTypes3 = {"image/*"};
                permissionLauncher.launch(mimeTypes3);
                return Unit.INSTANCE;
            case 8:
                // Variant 8, any higher variant and any negative variant all launch with
                // TemplateFileUtils' JSON MIME types.
                permissionLauncher.launch(TemplateFileUtils.INSTANCE.getJSON_MIME_TYPES());
                return Unit.INSTANCE;
            default:
                permissionLauncher.launch(TemplateFileUtils.INSTANCE.getJSON_MIME_TYPES());
                return Unit.INSTANCE;
        }
    }

    public FileChooserAction(ManagedActivityResultLauncher permissionLauncher, int i) {
        this.variant = i;
        this.launcher = permissionLauncher;
    }
}
