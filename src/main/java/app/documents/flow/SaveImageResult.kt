/*
 * Being sealed, a when over these results can be exhaustive; SaveImageSuccess is a single shared
 * instance.
 */
package app.documents.flow

/** Outcome of saving the merged image, sent as a one-time event. */
sealed interface SaveImageResult

object SaveImageSuccess : SaveImageResult
