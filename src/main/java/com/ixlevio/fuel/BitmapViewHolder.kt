/*
 * Putting the photo's bitmap into the tile's image view is the whole bind; no other part of the
 * tile changes.
 */
package com.ixlevio.fuel

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DocumentDisplayItemBinding

/**
 * Shows one picked photo in DocumentImageAdapter.
 */
class BitmapViewHolder(private val binding: DocumentDisplayItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: BitmapItem, position: Int) {
        binding.documentDisplayImage.setImageBitmap(item.bitmap)
    }
}
