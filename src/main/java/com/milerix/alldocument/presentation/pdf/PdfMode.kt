/*
 * NONE is the no-tool value among the seven annotation tools.
 */
package com.milerix.alldocument.presentation.pdf

/** Annotation tool picked in edit mode; each maps to a PdfCoreMode of the engine. */
enum class PdfMode {
    NONE, COPY, HIGHLIGHT, UNDERLINE, DRAW, STRIKE, DELETE
}
