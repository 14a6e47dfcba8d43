package app.main.callbacks

/**
 * Gives a menu row the adapter whose text it shows: kind 0 the subtitle, kind 1 the label.
 */
class MenuTextSource(val adapter: LeftMenuAdapter, val kind: Int)
