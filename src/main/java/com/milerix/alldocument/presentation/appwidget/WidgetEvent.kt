/*
 * There is one value, so every result the sheet sends asks for a widget.
 */
package com.milerix.alldocument.presentation.appwidget

/** What the add-widget sheet asks for when it closes. */
enum class WidgetEvent {
    ADD_WIDGET
}
