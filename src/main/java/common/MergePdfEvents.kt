package common

import com.milerix.alldocument.model.DocumentItem

data class MergePdfSucceeded(val document: DocumentItem)

data class MergePdfFailed(val message: String?)
