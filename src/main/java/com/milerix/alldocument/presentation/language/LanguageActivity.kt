/*
 * Hosts the language screen; it only supplies the inflater for its view binding and leaves the
 * rest to the base class.
 */
package com.milerix.alldocument.presentation.language

import android.view.LayoutInflater
import app.ui.ComponentActivityBase
import com.milerix.alldocument.databinding.ActivityLanguageBinding

class LanguageActivity : ComponentActivityBase<ActivityLanguageBinding>(16) {

    override val bindingInflater: (LayoutInflater) -> ActivityLanguageBinding
        get() = ActivityLanguageBinding::inflate
}
