package app.router

/** One diagnosis result: the stage, its status and the optional target it concerns. */
data class DiagnosisFinding(val stage: DiagnosisStage, val status: ErrorKind, val target: String?)
