package com.milerix.alldocument.presentation.main

import com.milerix.alldocument.R
import com.milerix.alldocument.model.LanguageType
import app.main.callbacks.LeftMenuAdapter

class LeftMenuItemsFactory(private val fragment: MainFragment) :
    () -> Any {
    /**
     * Each call builds a new adapter from the language value at that moment, so later language
     * changes do not reach it.
     */
    override fun invoke(): Any {
        return LeftMenuAdapter(
            LanguageType.getLanguageName(
                fragment.viewModel.languageState.value
            ),
            fragment.getString(R.string.about_creator, 0),
            fragment::onClickItemLeftMenu
        )
    }
}
