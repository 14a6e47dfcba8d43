package events

import app.main.callbacks.MainEvent

// Opens the search screen
object OpenSearchScreen : MainEvent
