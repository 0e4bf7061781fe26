/*
 * Shows a single add tile, but only while the current navigation-tab permissions are writable, and
 * calls navigationListener when it is tapped. The adapter holds no data, and binding does nothing.
 * The click listener is attached once, when each holder is created, so a tap passes no position or
 * item to the callback.
 */
package app.documents2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.AddNewItemBinding
import app.recycler.BaseViewHolder
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import permissions.PermissionsManager

class AddDocumentAdapter(
    val navigationListener: () -> Unit
) : ConfigRecyclerAdapter<AddDocumentAdapter.AddDocumentViewHolder, String>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddDocumentViewHolder {
        return AddDocumentViewHolder(AddNewItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    /**
     * Returns 1 only when isWritable is exactly true. A null permissions object, or an isWritable
     * of null or false, gives 0 and hides the tile. The permission is read on every call, so a
     * change shows only once the adapter is asked to refresh.
     */
    override fun getItemCount(): Int {
        return when {
            PermissionsManager.getInstance().navigationTabsPermissions?.isWritable == true -> {
                1
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: AddDocumentViewHolder, position: Int) {

    }

    inner class AddDocumentViewHolder(private val binding: AddNewItemBinding): BaseViewHolder<String>(binding.root){

        init {
            binding.root.setOnClickListener { onAddClicked(this@AddDocumentAdapter, it) }
        }

        override fun setListeners() {
        }

        private fun onAddClicked(
            adapter: AddDocumentAdapter,
            view: View
        ){
            adapter.navigationListener.invoke()
        }
        override fun setData(t: String) {

        }
    }
}
