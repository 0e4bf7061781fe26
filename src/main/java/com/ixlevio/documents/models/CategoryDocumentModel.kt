package com.ixlevio.documents.models

import androidx.annotation.DrawableRes

/** A category tile of the add-document sheet. */
data class CategoryDocumentModel(
    val categoryName: String,
    @DrawableRes val categoryIcon: Int,
    val entityType: String
)
