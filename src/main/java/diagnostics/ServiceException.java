/*
 * Unchecked exception with no message or extra state; callers tell failures apart by its class
 * alone.
 */
package diagnostics;

public final class ServiceException extends RuntimeException {}
