/*
 * Checked exception wrapping the failure that left a backup only partly applied, with a fixed
 * message code.
 */
package app.importexport;

public final class BackupApplyException extends Exception {

    public BackupApplyException(Exception cause) {
        super("BACKUP_APPLY_INCOMPLETE", cause);
    }
}
