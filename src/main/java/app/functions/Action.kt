package app.functions

/** A task that returns its result when invoked: Kotlin's own no-argument function type. */
typealias Action = () -> Any?
