package bottomsheet

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.bottomsheet.SelectableItem

/**
 * A bottom sheet listing [items] under [title]; the entry equal to [selectedItem] is shown in
 * bold. Picking an entry tells [callback] and closes the sheet.
 *
 * The defaults give the empty constructor the system uses when it recreates the sheet (rotation,
 * process restore); such a sheet has lost its items and callback, so it closes.
 */
class SingleSelectBottomSheet<T : SelectableItem>(
    private val items: List<T>? = null,
    private val callback: SingleSelectCallback<T>? = null,
    private val selectedItem: T? = null,
    private val title: String? = null,
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    fun showSheet(fragmentManager: FragmentManager, tag: String) {
        show(fragmentManager, tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = inflater.context
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
        ).toInt()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        title?.let {
            list.addView(TextView(context).apply {
                text = it
                setTypeface(typeface, Typeface.BOLD)
                setPadding(padding, padding, padding, padding / 2)
            })
        }
        items?.forEach { item ->
            list.addView(TextView(context).apply {
                text = item.getTitle()
                if (item == selectedItem) setTypeface(typeface, Typeface.BOLD)
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    callback?.onItemSelected(item)
                    dismiss()
                }
            })
        }
        return ScrollView(context).apply { addView(list) }
    }
}
