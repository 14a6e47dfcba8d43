/*
 * Maps the stored sort ordinal back to a field.
 */
package com.milerix.alldocument.presentation.main

/**
 * The sort field of the document lists, stored by ordinal (the default 1 is DATE).
 */
enum class DocumentFilterType {
    NAME,
    DATE,
    SIZE;

    companion object {
        /**
         * An ordinal outside 0..2, such as -1 or 3, falls back to DATE, the same value as the
         * stored default.
         */
        fun fromValue(value: Int): DocumentFilterType = entries.getOrNull(value) ?: DATE
    }
}
