package com.milerix.alldocument.helper.extension

import androidx.activity.ComponentActivity

/**
 * Does what the back icon of the current screen does.
 */
fun ComponentActivity.handleExistBackIcon() = onBackPressedDispatcher.onBackPressed()
