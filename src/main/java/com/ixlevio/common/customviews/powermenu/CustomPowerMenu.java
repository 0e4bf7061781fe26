package com.ixlevio.common.customviews.powermenu;

import menu.ActionEventSource;
import menu.PowerMenuItem;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A PowerMenu whose items and views are handled by a caller-supplied PowerMenuItem adapter.
 */
public class CustomPowerMenu<T, E extends PowerMenuItem<T>> extends AbstractPowerMenu<T, E> {

    protected CustomPowerMenu(Context context, PowerMenuConfig config) {
        super(context, config);
        // config must be a PowerMenuBuilder; any other PowerMenuConfig throws ClassCastException.
        PowerMenuBuilder builder = (PowerMenuBuilder) config;
        if (builder.itemClickCallback != null) {
            setItemClickCallback(builder.itemClickCallback);
        }
        if (builder.selectedPosition != -1) {
            setSelectedPosition(builder.selectedPosition);
        }
        // The builder's adapter replaces the one made in initViews and is attached before the
        // builder's items are added to it.
        adapter = (E) builder.adapter;
        listView.setAdapter(adapter);
        addItems(builder.items);
    }

    public void addItem(Object item) {
        getAdapter().addItem(item);
    }

    public void addItems(List<T> items) {
        getAdapter().addItems(items);
    }

    public void clearItems() {
        getAdapter().clearItems();
    }

    public List<T> getItems() {
        return getAdapter().getItems();
    }

    public void removeItem(T item) {
        // Removes the item only when it is present in the adapter's items.
        if (getItems().contains(item)) {
            getAdapter().removeItem(item);
        }
    }

    public void setSelectedPosition(int position) {
        getAdapter().setSelectedPosition(position);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        adapter = (E) new PowerMenuItem(listView);
    }

    /**
     * @param <T> Type of the Item Object for the {@link PowerMenuItem}
     * @param <E> The conrete class of the {@link PowerMenuItem} which handles the Menu Views and Events
     */
    public static class PowerMenuBuilder<T, E extends PowerMenuItem<T>> extends PowerMenuConfig {

        private List<T> items;
        private ActionEventSource<T> itemClickCallback = null;
        private E adapter;

        public PowerMenuBuilder(Context context, E adapter) {
            this.context = context;
            items = new ArrayList<>();
            this.adapter = adapter;
            LayoutInflater layoutInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        }

        public PowerMenuBuilder addItem(T item) {
            this.items.add(item);
            return this;
        }

        public CustomPowerMenu build() {
            return new CustomPowerMenu(context, this);
        }

        public PowerMenuBuilder setAnimationType(PowerMenuPosition animationType) {
            this.animationType = animationType;
            return this;
        }


        public PowerMenuBuilder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }


        public PowerMenuBuilder setCardElevation(float cardElevation) {
            this.cardElevation = cardElevation;
            return this;
        }


        public PowerMenuBuilder setItemClickCallback(Object itemClickCallback) {
            // Unchecked cast: an argument that is not an ActionEventSource throws
            // ClassCastException here.
            this.itemClickCallback = (ActionEventSource<T>) itemClickCallback;
            return this;
        }

        public PowerMenuBuilder setShowBackground(boolean showBackground) {
            this.showBackground = showBackground;
            return this;
        }

        public PowerMenuBuilder setMenuWidth(int width) {
            this.menuWidth = width;
            return this;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        dismiss();
    }
}
