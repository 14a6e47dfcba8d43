package model

/** One row of the language list: the flag, the locale code, the name, and whether it is chosen. */
data class LanguageItemModel(
    val flagCode: String,
    val code: String,
    val languageName: String,
    val isSelected: Boolean,
)
