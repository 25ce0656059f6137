package app.router

import diagnostics.ApiErrorKind

/**
 * A diagnosis read the router refused or answered in a way the check cannot use; kind says which
 * (permission, unsupported command, other failure). The message is a fixed code, not user text.
 */
class ApiException(val kind: ApiErrorKind) : Exception("DIAGNOSIS_API_" + kind.name)
