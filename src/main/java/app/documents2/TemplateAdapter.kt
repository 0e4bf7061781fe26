/*
 * Lists templates with their name and a document-count label, and reports a tapped row's adapter
 * position to navigationListener, leaving the caller to map it back to a template. Clickability
 * and the arrow icon are worked out again on every bind from the count and the writable
 * permission.
 */
package app.documents2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.TemplatesListItemBinding
import app.extensions.ViewUtils
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import com.ixlevio.documents.models.Template
import permissions.PermissionsManager

class TemplateAdapter (
    private val templateList: List<Template>, val navigationListener: (Int) -> Unit
): ConfigRecyclerAdapter<TemplateAdapter.TemplateViewHolder, Template>(){

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        templateList[position].let { holder.setData(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder{
        return TemplateViewHolder(TemplatesListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return templateList.size
    }

    inner class TemplateViewHolder(private val binding: TemplatesListItemBinding): BaseViewHolder<Template>(binding.root){

        init {
            // Set once per holder. The position is read only at click time, so it follows moves,
            // but a holder no longer bound here passes RecyclerView.NO_POSITION (-1) to the
            // callback.
            binding.root.setOnClickListener { onItemClicked(this@TemplateAdapter, this@TemplateViewHolder, it) }
        }

        override fun setListeners() {
        }
        private fun onItemClicked(
            adapter: TemplateAdapter,
            holder: TemplateViewHolder,
            view: View
        ){
            adapter.navigationListener.invoke(holder.bindingAdapterPosition)
        }

        override fun setData(t: Template) {
            binding.run {
                templateNameTv.text = t.documentName
                // A null count leaves the label empty. A count of 0 shows the add_doc string. A
                // count of 3 picks the plural form for 3 and formats 3 into it.
                templateCountTv.text = t.documentCount?.let {
                    if (it == 0) root.context.getString(R.string.add_doc)
                    else
                        root.context.resources.getQuantityString(R.plurals.document_added, it, it)
                }
                // An empty template can't be opened when documents are explicitly read-only
                if (t.documentCount == 0
                    && PermissionsManager.getInstance().navigationTabsPermissions?.isWritable == false) {
                    // Reached only when the count is 0 and isWritable is exactly false. A null
                    // count or null permissions falls through to the enabled branch.
                    root.isClickable = false
                    ViewUtils.hide(arrowIv)
                }
                else {
                    // Both states are set explicitly because holders are recycled; without this
                    // branch a reused row would keep an earlier disabled state and hidden arrow.
                    root.isClickable = true
                    ViewUtils.show(arrowIv)
                }
            }
        }

    }
}
