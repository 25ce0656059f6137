package diagnostics

/**
 * The result of one diagnosis read: Success with its value and evidence, PartialResult,
 * RuleFailure, UnsupportedCapability, PermissionDenied, Timeout or Unknown.
 */
interface ProbeResult<out T>
