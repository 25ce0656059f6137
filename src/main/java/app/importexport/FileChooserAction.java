package app.importexport;

import java.util.UUID;

import ui.cardgenerator.TemplateFileUtils;

/**
 * Zero-argument action that starts the held launcher with an input chosen by variant; each case's
 * argument type must match what that launcher expects.
 */
public final class FileChooserAction implements j8.a_2 {
    public final d.q_2 launcher;
    public final int variant;

    @Override
    public final Object invoke() {
        d.q_2 permissionLauncher = this.launcher;
        switch (variant) {
            case 0:
                permissionLauncher.a("application/json");
                return v7.y.a;
            case 1:
                permissionLauncher.a("image/*");
                return v7.y.a;
            // Variant 2 passes a file name made unique per call by a random UUID, e.g.
            // support-image-<uuid>.jpg.
            case 2:
                String fileName = "support-image-" + UUID.randomUUID() + ".jpg";
                permissionLauncher.a(fileName);
                return v7.y.a;
            case 3:
                permissionLauncher.a("android.permission.POST_NOTIFICATIONS");
                return v7.y.a;
            case 4:
                permissionLauncher.a(null);
                return v7.y.a;
            // Variants 5 to 7 pass a string array of MIME types, unlike variants 0 and 1, which
            // pass a single string.
            case 5:
                String[] mimeTypes = {"*/*"};
                permissionLauncher.a(mimeTypes);
                return v7.y.a;
            case 6:
                String[] mimeTypes2 = {"image/*"};
                permissionLauncher.a(mimeTypes2);
                return v7.y.a;
            case 7:
                String[] mimeTypes3 = {"image/*"};
                permissionLauncher.a(mimeTypes3);
                return v7.y.a;
            case 8:
                permissionLauncher.a(TemplateFileUtils.MIME_TYPES);
                return v7.y.a;
            // Unknown variants behave like variant 8 and use the template MIME types.
            default:
                permissionLauncher.a(TemplateFileUtils.MIME_TYPES);
                return v7.y.a;
        }
    }

    public FileChooserAction(d.q_2 permissionLauncher, int i) {
        this.variant = i;
        this.launcher = permissionLauncher;
    }
}
