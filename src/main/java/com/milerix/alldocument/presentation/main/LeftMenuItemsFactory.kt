/*
 * Acts as a function that builds a LeftMenuAdapter: each invoke reads the view model's current
 * language code and pairs it with the about text and a click handler bound to the fragment.
 */
package com.milerix.alldocument.presentation.main

import com.milerix.alldocument.R
import com.milerix.alldocument.model.LanguageType
import app.main.callbacks.LeftMenuAdapter

class LeftMenuItemsFactory(private val fragment: MainFragment) :
    () -> LeftMenuAdapter {
    override fun invoke(): LeftMenuAdapter {
        return LeftMenuAdapter(
            LanguageType.fromCode(
                fragment.viewModel.languageState.value
            ),
            fragment.getString(R.string.about_creator, 0),
            LeftMenuItemClick(fragment)
        )
    }
}
