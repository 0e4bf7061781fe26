/*
 * A BaseAdapter over an in-memory list: every change to the items or to the selection calls
 * notifyDataSetChanged, so an attached ListView redraws. getView here hands back the recycled view
 * unchanged, which is why subclasses such as PowerMenuItemRenderer override it to build rows. The
 * selected position starts at -1, meaning nothing is selected.
 */
package menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The item adapter of a PowerMenu: holds the menu's items and the selected position; subclasses
 * make the item views.
 */
public class PowerMenuItem<T> extends BaseAdapter {
    private final List<T> itemList = new ArrayList<>();
    private ListView listView;
    private int selectedPosition = -1;

    public PowerMenuItem() {
    }

    public PowerMenuItem(ListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int index) {
        return itemList.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the id, so ids shift when an earlier item is removed.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        return view;
    }

    /** Takes any item, as the menus hand them over untyped; it must be of the list's item type. */
    @SuppressWarnings("unchecked")
    public void addItem(Object item) {
        itemList.add((T) item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(Object item) {
        // Removes only the first equal element; an item not in the list leaves it unchanged but
        // still notifies.
        itemList.remove(item);
        notifyDataSetChanged();
    }

    public void clearItems() {
        itemList.clear();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        // Returns the live list, not a copy, so changes made through it skip notifyDataSetChanged.
        return itemList;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public ListView getListView() {
        return listView;
    }
}
