/*
 * Binds one wallet to a dashboard card and keeps the card current. The constructor injects
 * dependencies, wires the click targets according to shouldShowPassbook and fills the views
 * through updateUi. A refresh begins in onRefreshRequested, which sets refreshRequested and asks
 * the shared WalletManagerHolder to reload. Nothing is redrawn until a WalletManagerNotifier event
 * with message "wallet_ui_refresh_success" arrives on the main thread; onEventReceived then
 * re-reads the wallet by id, shows a toast only if this card asked, and redraws through updateUi
 * and then the subclass's updateViews. Event registration is tied to the lifecycle:
 * ViewUtils.register on ON_CREATE and ViewUtils.unregister on ON_DESTROY.
 */
package com.ixlevio.landing.dashboard.wallet;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import minbalance.MinBalanceHelper;

import com.ixlevio.R;
import com.ixlevio.common.manager.data.WalletManagerHolder;
import com.ixlevio.initlializer.notify.WalletManagerNotifier;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;
import com.ixlevio.landing.dashboard.model.wallet.WalletMeta;

import app.databinding.ItemYesWalletBinding;
import android.view.ViewGroup;
import android.view.ViewParent;

import assetinput.ToastUtils;
import utils.FeatureFlags;
import app.ui.CurrencyFormatter;

import app.di.AppComponentHolder;

import app.extensions.ViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import events2.MessageEvent;

/**
 * Shows one wallet card bound to an ItemYesWalletBinding; subclasses supply the name, icon, click
 * actions and whether the card shows its passbook button.
 */
public abstract class BaseWalletViewController implements LifecycleObserver {

    /**
     * The card's views; the root is the clickable card, and detach removes it from its parent.
     */
    private final ItemYesWalletBinding binding;
    /**
     * Taken from the binding root and used for every string and drawable lookup, so it must be
     * assigned before updateUi runs in the constructor.
     */
    private final Context context;
    /**
     * Replaced in onEventReceived whenever the manager returns a wallet for the same unique id.
     */
    private Wallet wallet;

    /**
     * True from onRefreshRequested until the next success event, and only used to decide the
     * toast; any success event clears it, even one this card did not trigger.
     */
    private boolean refreshRequested;

    public BaseWalletViewController(ItemYesWalletBinding binding, Wallet wallet) {
        this.binding = binding;
        this.wallet = wallet;
        this.context = binding.getRoot().getContext();

        injectDependencies();
        // shouldShowPassbook is abstract and called from here, so subclass fields set in their own
        // constructor are not yet assigned when it runs.
        setupClickListeners();
        // updateUi also calls the abstract getTitle and getIconResId, so, as with
        // shouldShowPassbook, subclass constructor fields are not yet set when they run.
        updateUi();
    }

    public abstract boolean shouldShowPassbook();
    public abstract void onClick();
    public abstract void onPassbookClick();
    public abstract String getTitle();
    public abstract int getIconResId();
    public abstract void updateViews();

    /** A refresh started from this card: the wallets are loaded again and the card says so. */
    public void onRefreshRequested() {
        refreshRequested = true;
        // The card's views do not change here; they change only when the success notifier event
        // reaches onEventReceived.
        WalletManagerHolder.getInstance().hardInit();
    }

    /** Takes the card off the dashboard. */
    public void detach() {
        // A card with no parent, or whose parent is not a ViewGroup, is left as is.
        ViewParent parent = binding.getRoot().getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(binding.getRoot());
        }
    }

    /**
     * The root click always goes to onClick. With a passbook, the load-money button is shown with
     * the add_money label and sends clicks to onPassbookClick, and the arrow is hidden. Without
     * one, the arrow is shown and the button is hidden with no listener set.
     */
    private void setupClickListeners() {
        binding.getRoot().setOnClickListener(this::onRootClicked);

        if (shouldShowPassbook()) {
            ViewUtils.show(binding.loadMoney);
            ViewUtils.hide(binding.rightArrowIv);
            binding.loadMoney.setText(ViewUtils.getString(this, R.string.add_money));
            binding.loadMoney.setOnClickListener(this::onAddMoneyClicked);
        } else {
            ViewUtils.show(binding.rightArrowIv);
            ViewUtils.hide(binding.loadMoney);
        }
    }

    private void injectDependencies() {
        AppComponentHolder.getInstance().getAppComponent().inject(this);
    }

    private void onRootClicked(View view) {
        onClick();
    }

    private void onAddMoneyClicked(View view) {
        onPassbookClick();
    }

    /**
     * A null wallet returns at once, so the views keep their old content and no
     * update_cards_balance event is posted. Otherwise the warning is set first, then the
     * minimum-balance value and label, the formatted balance, the title and the icon.
     */
    private void updateUi() {
        if (wallet == null) return;
        WalletMeta walletMeta = wallet.getWalletMeta();
        if (walletMeta != null && walletMeta.getBalanceStatus() != null) {
            // Status 4 differs from 2 only in its text, mmb_block_warning against
            // mab_block_warning. For example, status 2 gives the red background and danger icon
            // with mab_block_warning, and status 5 hides the warning.
            Integer balanceStatus = walletMeta.getBalanceStatus();
            // 1 and 3 show the critical warning, 2 and 4 the blocked warning
            switch (balanceStatus) {
                case 1: applyWarningStyle(R.string.mab_critical_warning, R.drawable.bg_yellow01_sharp, R.drawable.bg_yellow03_rounded_top_16, R.drawable.ic_warning_white_v2, R.drawable.ic_warning_yellow_whitebg_v3); break;
                case 2: applyWarningStyle(R.string.mab_block_warning, R.drawable.bg_red01_sharp, R.drawable.bg_red03_rounded_top_16, R.drawable.ic_danger_white_v2, R.drawable.ic_danger_red_whitebg_v3); break;
                case 3: applyWarningStyle(R.string.mab_critical_warning, R.drawable.bg_yellow01_sharp, R.drawable.bg_yellow03_rounded_top_16, R.drawable.ic_warning_white_v2, R.drawable.ic_warning_yellow_whitebg_v3); break;
                case 4: applyWarningStyle(R.string.mmb_block_warning, R.drawable.bg_red01_sharp, R.drawable.bg_red03_rounded_top_16, R.drawable.ic_danger_white_v2, R.drawable.ic_danger_red_whitebg_v3); break;
                default: ViewUtils.hide(binding.warningTv);
            }
        } else {
            ViewUtils.hide(binding.warningTv);
        }

        binding.mabOrMmbValueTv.setText(getBalanceText());
        binding.mabOrMmbTv.setText(getBalanceLabel());
        binding.tvBalance.setText(String.format(context.getString(R.string.price_format), CurrencyFormatter.formatCurrency(wallet.getBalance())));
        binding.walletName.setText(getTitle());
        binding.walletIv.setImageResource(getIconResId());

        // Posted after each full redraw, including the first one from the constructor.
        EventBus.getDefault().post(new MessageEvent("update_cards_balance"));
    }

    /**
     * The new-UI flag picks which background and start icon are used. With the flag on,
     * warningBgRes and icon are applied; with it off, colorRes and warningIconRes. The icon goes
     * at the start edge only.
     */
    private void applyWarningStyle(int textRes, int colorRes, int warningBgRes, int warningIconRes, int icon) {
        ViewUtils.show(binding.warningTv);
        binding.warningTv.setText(getContext().getString(textRes));
        if (FeatureFlags.INSTANCE.isNewUiEnabled()) {
            binding.warningTv.setBackground(ContextCompat.getDrawable(getContext(), warningBgRes));
            binding.warningTv.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        } else {
            binding.warningTv.setBackground(ContextCompat.getDrawable(getContext(), colorRes));
            binding.warningTv.setCompoundDrawablesRelativeWithIntrinsicBounds(warningIconRes, 0, 0, 0);
        }
    }

    /**
     * Missing meta gives the rupee sign with the no-data hyphen. Otherwise the MMB amount is used
     * when MinBalanceHelper.isMmb says so, else the MAB, and formatAmount turns a null amount into
     * the same no-data text.
     */
    private String getBalanceText() {
        if (wallet.getWalletMeta() == null) {
            return String.format(context.getString(R.string.s_colon_s_str_str),
                    context.getString(R.string.rupee), context.getString(R.string.hyphen_no_data));
        }

        if (MinBalanceHelper.isMmb(wallet)) {
            return formatAmount(wallet.getWalletMeta().getMmbAmount());
        } else {
            return formatAmount(wallet.getWalletMeta().getMab());
        }
    }

    /**
     * Uses the same isMmb test as getBalanceText, so the label always names the amount shown
     * beside it.
     */
    private String getBalanceLabel() {
        return MinBalanceHelper.isMmb(wallet)
                ? context.getString(R.string.minimum_mandatory_balance)
                : context.getString(R.string.minimum_account_balance);
    }

    private String formatAmount(Long amount) {
        if (amount != null) {
            return String.format(context.getString(R.string.s_colon_s_str_str),
                    context.getString(R.string.rupee), amount);
        } else {
            return String.format(context.getString(R.string.s_colon_s_str_str),
                    context.getString(R.string.rupee), context.getString(R.string.hyphen_no_data));
        }
    }

    public Context getContext() {
        return context;
    }

    public Wallet getWallet() {
        return wallet;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        ViewUtils.unregister(this);
    }

    /**
     * Runs on the main thread, so views can be updated directly; notifier messages other than the
     * success one are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(WalletManagerNotifier event) {
        if (event.getMessage().equals("wallet_ui_refresh_success")) {
            // The wallet is re-read by id from the shared manager, so edits made there show here;
            // a null result keeps the current wallet so later refreshes can still look it up.
            Wallet refreshed = WalletManagerHolder.getInstance().getWallet(wallet.getUniqueId());
            if (refreshed != null) {
                wallet = refreshed;
            }
            if (refreshRequested) {
                ToastUtils.show(getTitle() + context.getString(R.string.refreshed_successfully));
            }
            // Cleared after the toast check, so one request gives at most one toast.
            refreshRequested = false;
            updateUi();
            // Called after updateUi, so the subclass sees the refreshed wallet and the base views
            // are already set.
            updateViews();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void whenParentCreated() {
        ViewUtils.register(this);
    }

    /**
     * Same as onRefreshRequested, including the toast on success.
     */
    public void refresh() {
        onRefreshRequested();
    }
}
