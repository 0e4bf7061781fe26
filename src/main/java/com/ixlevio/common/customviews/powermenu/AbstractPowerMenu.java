package com.ixlevio.common.customviews.powermenu;

import menu.DismissListener;
import menu.ActionEventSource;
import menu.PowerMenuItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixlevio.R;

import app.ui.AppConfig;

/**
 * Abstract class for PowerMenu to hold all common attributes and
 * methods
 *
 */

/**
 * @param <E> Type of the Item Object for the PowerMenuItem
 * @param <T> The conrete class of the AbstractItemAdapter which handles the Menu Views and Events
 */
public abstract class AbstractPowerMenu<E, T extends PowerMenuItem> implements LifecycleObserver {

    /**
     * ListView from the menu layout to attach adapter
     */
    protected ListView listView;

    /**
     * Generic Adapter to handle the views while implementing
     */
    protected T adapter;

    /**
     * To handle where the callback after action happens
     */
    protected ActionEventSource itemClickCallback;

    /**
     * Inflater to inflate menu views
     */
    protected LayoutInflater inflater;

    /**
     * root view of the PopupWindow background
     */
    protected View backgroundView;

    /**
     * root view of the PopupWindow
     */
    protected View menuView;

    /**
     * Flag to determine whether background window should be visible
     */
    protected boolean showBackground = true;

    /**
     * The background window of the popup menu. Always not focusable
     */
    protected PopupWindow backgroundPopup;

    /**
     * The main popup window that holds the Customized Menu Views
     */
    protected PopupWindow menuPopup;

    /**
     * root view of the ListView
     */
    protected CardView cardView;

    /**
     * The Listener that provides a Callback after {@link DismissListener#onDismiss()} popups back
     */
    protected DismissListener dismissListener;

    /**
     * The LifecycleOwner which makes sure PowerMenu lives and dies with the owner.
     * <p>
     * Currently only {@link androidx.lifecycle.Lifecycle.Event#ON_DESTROY} event is observed for the PowerMenu &
     * the menu dismisses when the {@link androidx.lifecycle.Lifecycle.Event#ON_DESTROY} event of the Lifecycle is observed.
     */
    protected LifecycleOwner lifecycleOwner;

    /**
     * The horizontal padding of the card view for margin
     */
    protected int horizontalMargin;

    /**
     * state of the menu
     */
    protected boolean showing = false;

    /**
     * Flag to dismiss the PowerMenu if an item is clicked
     */
    private boolean dismissOnItemClick;

    /**
     * initViews() must run first because every setter below touches views created there. Optional
     * values are applied only when they differ from their sentinels: null, 0, or -1 for
     * animationStyleRes. The style resource comes after setAnimationType so it wins. initViews()
     * is overridable and runs before any subclass field initializers.
     */
    protected AbstractPowerMenu(Context context, PowerMenuConfig config) {
        initViews(context);
        setShowBackground(config.showBackground);
        setAnimationType(config.animationType);
        setCornerRadius(config.cornerRadius);
        setCardElevation(config.cardElevation);
        setBackgroundColor(config.backgroundColor);
        setBackgroundAlpha(config.backgroundAlpha);
        setClippingEnabled(config.clippingEnabled);
        setDismissOnItemClick(config.dismissOnItemClick);
        if (config.lifecycleOwner != null) {
            setLifecycleOwner(config.lifecycleOwner);
        }
        if (config.backgroundClickListener != null) {
            // This replaces the default listener from initViews, so onBackgroundClick no longer
            // runs.
            setBackgroundClickListener(config.backgroundClickListener);
        }
        if (config.dismissListener != null) {
            setDismissListener(config.dismissListener);
        }

        if (config.animationStyleRes != -1) {
            setAnimationStyleRes(config.animationStyleRes);
        }
        if (config.menuWidth != 0) {
            setMenuWidth(config.menuWidth);
        }
        if (config.menuHeight != 0) {
            setMenuHeight(config.menuHeight);
        }
        if (config.dividerDrawable != null) {
            setDividerDrawable(config.dividerDrawable);
        }
        if (config.dividerHeight != 0) {
            setDividerHeight(config.dividerHeight);
        }
    }

    private void onBackgroundClick(View view) {
        // Dismisses when dismissOnBackgroundTouch is false, which is the default; setting it true
        // keeps the menu open on background taps.
        if (!dismissOnBackgroundTouch) {
            dismiss();
        }
    }

    public void setClippingEnabled(boolean clippingEnabled) {
        menuPopup.setClippingEnabled(clippingEnabled);
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
        // Kept as the owner whose lifecycle the menu follows; CustomPowerMenu dismisses on its
        // ON_DESTROY.
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setCornerRadius(float cornerRadius) {
        cardView.setRadius(cornerRadius);
    }

    public void setCardElevation(float cardElevation) {
        cardView.setCardElevation(cardElevation);
    }

    public void setBackgroundClickListener(View.OnClickListener backgroundClickListener) {
        backgroundView.setOnClickListener(backgroundClickListener);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setItemClickCallback(ActionEventSource<E> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
        // Reinstalls the shared listener, which passes the clicked position and
        // listView.getItemAtPosition(position) on to the callback.
        listView.setOnItemClickListener(itemClickListener);
    }

    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    public void setMenuWidth(int menuWidth) {
        menuPopup.setWidth(menuWidth);
        // Assumes the list's layout params are FrameLayout ones; any other type throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        // The list is narrower than the popup by horizontalMargin. For example, a 20 px margin
        // with menuWidth 400 gives a 380 px list.
        params.width = menuWidth - horizontalMargin;
        getListView().setLayoutParams(params);
    }

    public void showAsDropDown(View anchor) {
        if (!isShowing()) {
            // The dim layer is shown first so the menu window is added on top of it. The y offset
            // of minus the anchor's height puts the menu's top at the anchor's top, so the anchor
            // must already be measured.
            showBackground(anchor);
            menuPopup.showAsDropDown(anchor, 0, -anchor.getMeasuredHeight());
        }
    }

    public void showAsDropDownCentered(View anchor) {
        if (!isShowing()) {
            showBackground(anchor);
            // For example, width 200, paddingEnd 16, height 48 and paddingTop 8 give offsets x =
            // 84 and y = -44.
            menuPopup.showAsDropDown(anchor, anchor.getMeasuredWidth() / 2 - anchor.getPaddingEnd(), -anchor.getMeasuredHeight() + anchor.getPaddingTop() / 2);
        }
    }

    public void showBackground(View anchor) {
        if (showBackground) {
            backgroundPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        // showing is set whether or not the dim layer is drawn.
        showing = true;
    }

    public void dismiss() {
        // Does nothing when not showing, so the listener fires at most once per show.
        if (isShowing()) {
            showing = false;
            menuPopup.dismiss();
            backgroundPopup.dismiss();

            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    public void configurePopup() {
        // Focusable and outside-touchable let outside taps and back close the menu. Older platform
        // versions only close a PopupWindow on outside touch when it has a background drawable.
        menuPopup.setOutsideTouchable(true);
        menuPopup.setFocusable(true);
        menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public T getAdapter() {
        return adapter;
    }

    public ListView getListView() {
        return listView;
    }

    /** The view the menu window shows. */
    public View getContentView() {
        return menuPopup.getContentView();
    }

    @SuppressLint("InflateParams")
    protected void initViews(Context context) {
        inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        // Inflated with no parent, which is why the lint check is suppressed. The 0.5 alpha is
        // overwritten by the constructor's setBackgroundAlpha.
        backgroundView = inflater.inflate(R.layout.layout_power_background, null);
        backgroundView.setOnClickListener(backgroundClickListener);
        backgroundView.setAlpha(0.5f);
        backgroundPopup = new PopupWindow(backgroundView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        menuView = inflater.inflate(R.layout.layout_power_menu, null);
        listView = menuView.findViewById(R.id.power_menu_listView);
        // When the window closes by itself (outside touch or back), this closes the whole menu too.
        menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            public void dismiss() {
                super.dismiss();
                AbstractPowerMenu.this.dismiss();
            }
        };
        cardView = menuView.findViewById(R.id.power_menu_card);

        configurePopup();
        // Installs the listener with a no-op callback, so clicks never reach a null callback. The
        // fields it uses are initialised before the constructor body runs.
        setItemClickCallback(defaultItemClickCallback);

        horizontalMargin = AppConfig.dpToPixels(10.0f, null);
    }

    public boolean isShowing() {
        return showing;
    }

    public void setAnimationType(PowerMenuPosition animationType) {
        // PopupWindow treats 0 as no animation and -1 as the platform default. Other values leave
        // the current style unchanged.
        if (animationType == PowerMenuPosition.NONE) {
            menuPopup.setAnimationStyle(0);
        } else if (animationType == PowerMenuPosition.DROP_DOWN) {
            menuPopup.setAnimationStyle(-1);
        } else if (animationType == PowerMenuPosition.SHOWUP_TOP_RIGHT) {
            menuPopup.setAnimationStyle(R.style.ShowUpAnimation_TR);
        }
    }

    public void setAnimationStyleRes(int animationStyleRes) {
        menuPopup.setAnimationStyle(animationStyleRes);
    }

    public void setDismissOnItemClick(boolean dismissOnItemClick) {
        this.dismissOnItemClick = dismissOnItemClick;
    }

    public void setBackgroundAlpha(float alpha) {
        backgroundView.setAlpha(alpha);
    }

    public void setBackgroundColor(@ColorInt int color) {
        backgroundView.setBackgroundColor(color);
    }

    private static void ignoreItemClick(int position, Object itemObject) {
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // When enabled, the menu is dismissed before the callback runs.
            if (dismissOnItemClick) {
                dismiss();
            }
            itemClickCallback.onItemClick(position, listView.getItemAtPosition(position));
        }
    };
    private ActionEventSource defaultItemClickCallback = AbstractPowerMenu::ignoreItemClick;
    private View.OnClickListener backgroundClickListener = this::onBackgroundClick;
    protected boolean dismissOnBackgroundTouch = false;

    public void setDividerDrawable(Drawable dividerDrawable) {
        listView.setDivider(dividerDrawable);
    }

    public void setDividerHeight(int dividerHeight) {
        listView.setDividerHeight(dividerHeight);
    }

    public void setMenuHeight(int menuHeight) {
        menuPopup.setHeight(menuHeight);
    }

}
