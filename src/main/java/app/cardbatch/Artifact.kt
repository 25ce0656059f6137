package app.cardbatch

/** What a batch has produced for printing: nothing yet, or a saved PDF whose uri the batch keeps. */
enum class Artifact { NONE, PDF }
