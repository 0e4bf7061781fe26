package selection

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet listing [options] under [title]; the entry equal to [selectedItem] is shown in
 * bold. Picking an entry tells [listener] and closes the sheet.
 *
 * The defaults give the empty constructor the system uses when it recreates the sheet (rotation,
 * process restore); such a sheet has lost its options and listener, so it closes.
 */
class SelectionBottomSheetFragment(
    private val options: List<SelectableItem> = emptyList(),
    private val listener: OnItemSelectedListener? = null,
    private val selectedItem: SelectableItem? = null,
    private val title: String? = null,
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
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
        options.forEach { option ->
            list.addView(TextView(context).apply {
                text = option.display
                if (option == selectedItem) setTypeface(typeface, Typeface.BOLD)
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    listener?.onItemSelected(option)
                    dismiss()
                }
            })
        }
        return ScrollView(context).apply { addView(list) }
    }
}
