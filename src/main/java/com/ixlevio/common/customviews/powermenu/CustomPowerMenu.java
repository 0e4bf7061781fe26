/*
 * Popup menu built from a builder whose settings also serve as the menu config. build passes the
 * builder to the constructor, which first lets the base class create the windows, the list view
 * and a placeholder adapter. It then swaps in the builder's adapter, attaches it to the list, adds
 * the queued items and copies the pixel margins that showAt uses. Item operations delegate to the
 * adapter, and the alias methods forward to single implementations. An ON_DESTROY event from a
 * registered lifecycle owner dismisses the menu.
 */
package com.ixlevio.common.customviews.powermenu;

import menu.ActionEventSource;
import menu.PowerMenuItem;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

public class CustomPowerMenu<T, E extends PowerMenuItem<T>> extends AbstractPowerMenu<T, E> {

    protected CustomPowerMenu(Context context, PowerMenuConfig config) {
        super(context, config);
        // Throws ClassCastException unless the config is a PowerMenuBuilder, which build always
        // passes.
        PowerMenuBuilder builder = (PowerMenuBuilder) config;
        // Without a builder callback, the base default stays in place and clicks are ignored.
        if (builder.itemClickCallback != null) {
            setItemClickCallback(builder.itemClickCallback);
        }
        // The selection is set on the adapter before it is attached; -1 means no selection.
        if (builder.selectedPosition != -1) {
            builder.adapter.setSelectedPosition(builder.selectedPosition);
        }
        // Replaces the placeholder adapter from initViews. Items are added after this step so they
        // land in the adapter the list actually shows.
        adapter = (E) builder.adapter;
        listView.setAdapter(adapter);
        addItems(builder.items);
        marginRight = builder.marginRight;
        marginTop = builder.marginTop;
    }

    private int marginRight;
    private int marginTop;

    public void addItem(Object item) {
        getAdapter().addItem(item);
    }

    /**
     * Adds the item as a plain entry, without the selected state: the selected position stays as
     * it is.
     */
    public void addItemUnchecked(T item) {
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
        // Checks membership first, so removing an absent item does nothing.
        if (getItems().contains(item)) {
            getAdapter().removeItem(item);
        }
    }

    public void setSelectedPosition(int position) {
        getAdapter().setSelectedPosition(position);
    }

    public List<T> getItemList() {
        return getItems();
    }

    public void clear() {
        clearItems();
    }

    public void addAll(List<T> items) {
        addItems(items);
    }

    public void setOnMenuItemClickListener(ActionEventSource<T> listener) {
        setItemClickCallback(listener);
    }

    public void setOnActionEventSource(ActionEventSource<T> listener) {
        setItemClickCallback(listener);
    }

    /**
     * Shows the menu at the anchor, moved left and down by the builder's right and top margins.
     */
    public void showAt(View anchor) {
        // Does nothing while already showing. showBackground sets the showing flag even when no
        // background window is drawn.
        if (!isShowing()) {
            showBackground(anchor);
            // showAsDropDown places the window under the anchor, and the y offset lifts it by the
            // anchor height and then lowers it by marginTop. Example: an anchor 48 px high with
            // marginTop 16 px gives y = -32, so the window top sits 16 px below the anchor top. A
            // marginRight of 20 px shifts it 20 px left.
            menuPopup.showAsDropDown(anchor, -marginRight, -anchor.getMeasuredHeight() + marginTop);
        }
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        // Runs from the base constructor, before this class's constructor body. It keeps the
        // adapter field non-null during base setup, and the constructor later replaces it.
        adapter = (E) new PowerMenuItem(listView);
    }

    /**
     * @param <T> Type of the Item Object for the {@link PowerMenuItem}
     * @param <E> The conrete class of the {@link PowerMenuItem} which handles the Menu Views and Events
     */
    public static class PowerMenuBuilder<T, E extends PowerMenuItem<T>> extends PowerMenuConfig {

        /**
         * Items queued by addItem and handed to the menu's adapter in the constructor.
         */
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
            // The argument must be an ActionEventSource, or this cast throws ClassCastException. A
            // null keeps the menu's default callback.
            this.itemClickCallback = (ActionEventSource<T>) itemClickCallback;
            return this;
        }

        /** Whether the rows draw their item's icon (the app's renderer draws it only while the item's badge shows). */
        public PowerMenuBuilder setShowIcon(boolean showIcon) {
            // Any other adapter ignores the flag.
            if (adapter instanceof menu.PowerMenuItemRenderer) {
                ((menu.PowerMenuItemRenderer) adapter).setShowIcon(showIcon);
            }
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

        /**
         * Stored in pixels, converted from dp by the setters below.
         */
        private int marginRight;
        private int marginTop;

        public PowerMenuBuilder setWidth(int width) {
            return setMenuWidth(width);
        }

        public PowerMenuBuilder setAutoDismiss(boolean autoDismiss) {
            // Maps to dismissOnItemClick. When true, a row click dismisses the menu before the
            // click callback runs.
            this.dismissOnItemClick = autoDismiss;
            return this;
        }

        public PowerMenuBuilder setPosition(PowerMenuPosition position) {
            return setAnimationType(position);
        }

        public PowerMenuBuilder setMenuPosition(PowerMenuPosition position) {
            return setAnimationType(position);
        }

        public PowerMenuBuilder setAnimation(PowerMenuPosition position) {
            return setAnimationType(position);
        }

        public PowerMenuBuilder setMenuRadius(float radius) {
            return setCornerRadius(radius);
        }

        public PowerMenuBuilder setMenuShadow(float shadow) {
            return setCardElevation(shadow);
        }

        public PowerMenuBuilder setOnMenuItemClickListener(Object listener) {
            return setItemClickCallback(listener);
        }

        public PowerMenuBuilder setMarginRight(float marginRight) {
            // Converts dp to pixels using the display density and truncates the result. At density
            // 2.0, 10.5 dp gives 21 px and 10.3 dp gives 20 px.
            this.marginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginRight, context.getResources().getDisplayMetrics());
            return this;
        }

        public PowerMenuBuilder setMarginTop(float marginTop) {
            this.marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginTop, context.getResources().getDisplayMetrics());
            return this;
        }
    }

    /**
     * The builder under the name most callers use.
     */
    public static class Builder<T, E extends PowerMenuItem<T>> extends PowerMenuBuilder<T, E> {
        public Builder(Context context, E adapter) {
            super(context, adapter);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        dismiss();
    }
}
