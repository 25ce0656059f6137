/*
 * Extends Error rather than Exception, so catch blocks for Exception miss it.
 */
package errors;

public final class AppError extends Error {
    public AppError(String str) {
        super(str);
    }

    public AppError(String str, Throwable th) {
        super(str, th);
    }
}
