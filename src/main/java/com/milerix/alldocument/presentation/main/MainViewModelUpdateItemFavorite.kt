/*
 * Toggles an item's favorite flag through toggleFavoriteUseCase, without checking any result.
 */
package com.milerix.alldocument.presentation.main

import com.milerix.alldocument.model.DocumentItem

internal suspend fun MainViewModel.updateItemFavorite(item: DocumentItem) {
    toggleFavoriteUseCase.invoke(item)
}
