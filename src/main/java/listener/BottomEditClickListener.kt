package listener

/**
 * A screen's handler built with a kind: invoke takes one value, and the kind decides how it is read.
 * Being a function of one value, it serves as a click action or a state collector.
 */
interface BottomEditClickListener : (Any?) -> Unit
