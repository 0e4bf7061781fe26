/*
 * Lists document categories from a fixed list and, when one is tapped, calls closeFabListener and
 * then opens document navigation with a Bundle built from that category. The AppNavigator arrives
 * by injection in init, so it is ready before any holder exists. setData fills in the title and
 * icon and also attaches the click listener, so each rebind swaps in a listener for the newly
 * bound model.
 */
package app.documents2

import javax.inject.Inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.di.AppComponentHolder
import app.databinding.ItemAddDocumentSheetBinding
import app.navigation2.AppNavigator
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import com.ixlevio.documents.models.CategoryDocumentModel

class CategoryAdapter(
    private val categoryList: List<CategoryDocumentModel>,
    private val closeFabListener: () -> Unit
) : ConfigRecyclerAdapter<CategoryAdapter.CategoryViewHolder, CategoryDocumentModel>() {

    /**
     * activityNavigator is a lateinit with no initializer, so this injection is not overwritten.
     * Reading it before injection would throw UninitializedPropertyAccessException.
     */
    init {
        AppComponentHolder.instance.appComponent.inject(this)
    }

    @Inject
    lateinit var activityNavigator: AppNavigator

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Binding is left entirely to setData, which also replaces the row's click listener.
        categoryList[position].let { holder.setData(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            ItemAddDocumentSheetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    inner class CategoryViewHolder(private val binding: ItemAddDocumentSheetBinding) :
        BaseViewHolder<CategoryDocumentModel>(binding.root) {

        override fun setListeners() {
        }

        private fun onCategoryClicked(
            adapter: CategoryAdapter,
            holder: CategoryViewHolder,
            categoryDocumentModel: CategoryDocumentModel,
            view: View
        ) {
            // The callback runs before navigation starts, whatever the category.
            adapter.closeFabListener.invoke()
            // The run receiver is unused; the block simply yields the adapter's injected
            // navigator.
            val activityNavigator = holder.binding.root.run {
                adapter.activityNavigator
            }
            val context = holder.binding.root.context
            // Take entityType "others": it gets entry_source "document_sheet_other" and a
            // nav_graph_res pointing at the templates graph. Any other value, such as "invoice",
            // gets "document_sheet" and no nav_graph_res key. The comparison is case-sensitive.
            val destinationArgument = Bundle().apply {
                putString("category", categoryDocumentModel.categoryName)
                putString("entity_type", categoryDocumentModel.entityType)
                if (categoryDocumentModel.entityType == "others") {
                    putString("entry_source", "document_sheet_other")
                    putInt("nav_graph_res", R.navigation.nav_graph_document_templates)
                }
                else {
                    putString("entry_source", "document_sheet")
                }
            }

            activityNavigator.openDocumentNavigation(context, destinationArgument)
        }

        override fun setData(t: CategoryDocumentModel) {
            binding.categoryTitle.text = t.categoryName
            t.categoryIcon.let {
                binding.root.run {
                    val drawable = ContextCompat.getDrawable(context, t.categoryIcon)
                    binding.categoryImage.setImageDrawable(drawable)
                }
            }
            // The listener is set here rather than in init so that it captures the model t just
            // bound, not a position.
            binding.root.setOnClickListener { onCategoryClicked(this@CategoryAdapter, this@CategoryViewHolder, t, it) }
        }

    }
}
