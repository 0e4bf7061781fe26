/*
 * Deprecated list adapter that keeps items in its own list and sends a precise notification for
 * each add or remove. The footer flag changes the view type of the last item instead of adding a
 * row. A retry flag, toggled through an EventBus message, rebinds that last row. Subclasses map
 * the two view types to layouts and view holders.
 */
package com.ixlevio.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.common.eventbus.EventBusMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    private boolean footerShown = false;
    private boolean retryShown = false;

    private List<T> items = new ArrayList<>();

    protected void addItem(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void clearItems() {
        setFooterShown(false);
        // Clears the footer flag first, then removes items one at a time from the front, each with
        // its own removal notification, until the list is empty.
        while (getItemCount() > 0) {
            removeItem(getItem(0));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;

        // Only the last position can be type 1. With three items and the footer on, position 2
        // gets type 1 and positions 0 and 1 get 0. An empty list never matches.
        if (position == items.size() - 1) {
            if (isFooterShown()) {
                itemViewType = 1;
            }
        }
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutForViewType(viewType), parent, false);
        return createViewHolder(viewType, view);
    }

    public abstract RecyclerView.ViewHolder createViewHolder(int viewType, View view);

    public abstract int getLayoutForViewType(int viewType);

    public T getItem(int itemPosition) {
        return items.get(itemPosition);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    protected BaseRecyclerAdapter() {
    }

    public void removeItem(T item) {
        // indexOf uses equals, so only the first equal item is removed, and an item that is not
        // present is ignored.
        int index = items.indexOf(item);
        if (index > -1) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public boolean isFooterShown() {
        return footerShown;
    }

    public void setFooterShown(boolean footerShown) {
        this.footerShown = footerShown;
    }

    public void addItems(List<T> items) {
        for (T item : items) {
            addItem(item);
        }
    }

    public boolean isRetryShown() {
        return retryShown;
    }

    public void setRetryShown(boolean retryShown) {
        this.retryShown = retryShown;
    }

    /**
     * EventBus delivers on the main thread. Only messages whose text is retry_clicked are used,
     * and their object must be a Boolean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetryClickedEvent(EventBusMessage eventBusMessage) {
        if (eventBusMessage.getMessage().equals("retry_clicked")) {
            updateRetryVisibility((Boolean) eventBusMessage.getObject());
        }
    }

    public void updateRetryVisibility(boolean visibility) {
        setRetryShown(visibility);
        // Rebinds the last item so it can show or hide its retry control.
        notifyItemChanged(items.size() - 1);
    }
}
