/*
 * Maps each offered language to a flag string, the locale code that gets stored and the language's
 * own name. fromCode is the single lookup: it checks the entries in declaration order and falls
 * back to ENGLISH.
 */
package com.milerix.alldocument.model

/**
 * The languages the language screen offers, in list order. code is the locale tag stored under
 * LANGUAGE_KEY; each has its strings in values-<code>.
 */
enum class LanguageType(val flagCode: String, val code: String, val languageName: String) {
    ENGLISH("\uD83C\uDDFA\uD83C\uDDF8", "en", "English"),
    SPANISH("\uD83C\uDDEA\uD83C\uDDF8", "es", "Español"),
    FRENCH("\uD83C\uDDEB\uD83C\uDDF7", "fr", "Français"),
    GERMAN("\uD83C\uDDE9\uD83C\uDDEA", "de", "Deutsch"),
    PORTUGUESE("\uD83C\uDDF5\uD83C\uDDF9", "pt", "Português"),
    VIETNAMESE("\uD83C\uDDFB\uD83C\uDDF3", "vi", "Tiếng Việt");

    companion object {
        /** The name shown for a stored code; no code or an unknown one reads as English. */
        fun fromCode(code: String?): String =
            (entries.firstOrNull { it.code == code } ?: ENGLISH).languageName

        /**
         * Gives the same result as fromCode. For example "vi" gives "Tiếng Việt", while "xx" or
         * null gives "English".
         */
        fun getLanguageName(code: String?): String = fromCode(code)
    }
}
