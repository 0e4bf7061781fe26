/*
 * Hosts a set of dashboard screens as fragments inside one activity. When the view holder is ready
 * it registers a factory for each screen tag with a FragmentSwitcher. It then shows one of them,
 * chosen either from a deeplink whose host contains the app's deeplink host or from the launching
 * intent. currentFragmentTag records the shown tag, and back handling, menu search and permission
 * forwarding all use it to look up the live fragment. While resumed the activity listens on
 * EventBus: bus events can open the asset locator, close the activity, or write wallet extras onto
 * the intent and run deeplink handling again.
 */
package com.ixlevio.dashboard.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import prisavel.NearestPrisaVel;
import org.greenrobot.eventbus.EventBus;
import com.ixlevio.R;
import com.ixlevio.common.base.BaseFragment3;
import com.ixlevio.common.eventbus.BusEvent;
import com.ixlevio.common.newWidgets.uploadAttachments.UploadAttachmentsHost;
import com.ixlevio.dashboard.moneyrequest.fragment.CheckPaymentLoadingFragment;
import com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestFragment;
import com.ixlevio.dashboard.moneyrequest.fragment.SelectPaymentModeFragment;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse;
import com.ixlevio.taltazo.AddVehiclesForTaltazoFragment;
import com.ixlevio.taltazo.AddedVehiclesTaltazoFragment;
import com.ixlevio.fuel.ApplyTaltazoFragment;
import com.ixlevio.fuel.InstallationCertificateFragment;
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier;
import app.deeplink.DeeplinkEvent;
import app.deeplink.DeeplinkRouter;
import drivers.edit.EditDriverFragment;
import app.drivers.ui.DriversFragment;
import events2.MessageEvent;
import app.extensions.ViewUtils;
import app.balance.MinBalanceFaqFragment;
import helpdesk.HelpdeskHostFragment;
import app.taltazo.limit.CreateLimitFragment;
import app.taltazo.limit.LimitingTaltazoDescription;
import app.taltazo.limit.LimitingTaltazoFragment;
import app.login.VerifyPhoneFragment;
import navigation.FragmentSwitcher;
import passbook.PassbookFragment;
import app.payment.PgStatusParser;
import performance.PerformanceFragment;
import app.ui.PermissionHelper;
import vehicles.VehicleNameListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DashboardActivity extends UploadAttachmentsHost implements MenuItem.OnActionExpandListener {

    /**
     * Created in showInitialFragments, so it is null until onViewHolderReady has run;
     * onBackPressed checks for that, while the menu and bus callbacks use it directly.
     */
    private FragmentSwitcher navigator;
    /**
     * Tag of the fragment last shown, set from each SwitchResult in handleDeeplink; every lookup
     * of "the current screen" goes through this tag.
     */
    private String currentFragmentTag = "performance_fragment";


    /**
     * Compared against LimitingTaltazoDescription.getLimitingType() in getScreenTitle; any other
     * value, such as 1, falls through to the deactivated title.
     */
    public static final Integer ACTIVE_LIMIT_TYPE = 0;
    public static final Integer BREACHED_LIMIT_TYPE = 2;


    /**
     * The caller only uses a non-null result, so a null from the parser leaves the screen without
     * a payment response.
     */
    private PgCheckStatusResponse getPgCheckStatusResponse(Intent intent) {
        return PgStatusParser.INSTANCE.parse(intent);
    }

    /**
     * Branches are tested in order and the first match wins, so an intent carrying several of
     * these extras gets the earlier title. Example: wallet_passbook=2 plus an int
     * performance_fragment=1 gives the prepaid passbook title. getExtras() is non-null in the
     * first test because the wallet_passbook extra was found, and Bundle.getInt returns 0 for a
     * missing key. With no matching extra the title is empty.
     */
    private String getScreenTitle() {
        if (getIntent().getIntExtra("wallet_passbook", -1) != -1 &&
                1 == getIntent().getExtras().getInt("performance_fragment")) {
            return getString(R.string.prepaid_wallet_passbook);
        } else if (getIntent().getStringExtra("asset_locator_fragment") != null) {
            // The extra's own value is used as the title, as with the FAQ screen below.
            return getIntent().getStringExtra("asset_locator_fragment");
        } else if (getIntent().getStringExtra("apply_taltazo_fragment") != null) {
            return getString(R.string.apply_for_taltazo);
        } else if (getIntent().getStringExtra("add_vehicles_for_taltazo_request") != null) {
            return getString(R.string.add_vehicles_for_taltazo_requests);
        }  else if (getIntent().getStringExtra("install_taltazo_certi") != null) {
            return getString(R.string.apply_for_taltazo_certi);
        }  else if (getIntent().getStringExtra("create_new_limit_fragment") != null) {
            return getString(R.string.create_new_limit);
        } else if (getIntent().getStringExtra("mab_or_mmb_faq_fragment") != null) {
            return getIntent().getStringExtra("mab_or_mmb_faq_fragment");
        } else if (getIntent().getStringExtra("PG_CHECK_STATUS_FRAGMENT") != null) {
            return getString(R.string.checking_payment_status);
        } else if (getIntent().getStringExtra("TALTAZO_CHECK_PAYMENT_STATUS_FRAGMENT") != null) {
            return getString(R.string.checking_taltazo_payment);
        }else if (getIntent().getStringExtra("verify_phone") != null) {
            return getString(R.string.verify_your_phone_number);
        }else if (getIntent().getStringExtra("active_breached_limit_fragment") != null) {
            // The limit screen is chosen by the string extra, its title by the type of the limit it
            // shows; any type other than ACTIVE_LIMIT_TYPE or BREACHED_LIMIT_TYPE, including a
            // missing limit, shows the deactivated title.
            LimitingTaltazoDescription limit = getIntent().getParcelableExtra("limit_obj");
            // A missing limit maps to -1, which matches neither constant; the Integer constants
            // are unboxed for the int comparisons.
            int limitType = limit != null ? limit.getLimitingType() : -1;
            if(limitType == ACTIVE_LIMIT_TYPE)
                return getString(R.string.active_limit);
            else if (limitType == BREACHED_LIMIT_TYPE)
                return getString(R.string.breached_limit);
            else return getString(R.string.deactivated_limit);
        }else if (getIntent().getStringExtra("added_vehicles_for_taltazo_request_fragment") != null) {
            return getString(R.string.added_vehicles);
        } else if (getIntent().getStringExtra("support_fragment") != null) {
            return getString(R.string.helpdesk_title);
        }
        else return "";
    }


    /**
     * True only when the activity's current data URI carries all four payment callback parameters;
     * the amount parameter's name comes from a string resource rather than a literal.
     */
    private Boolean hasPaymentCallbackParams() {
        if (getIntent() == null || getIntent().getData() == null) {
            return false;
        }
        Uri uri = getIntent().getData();
        return uri.getQueryParameter(getString(R.string.amount_small_text)) != null &&
                uri.getQueryParameter("pg_support_phone") != null &&
                uri.getQueryParameter("status") != null &&
                uri.getQueryParameter("txn_epoch") != null;
    }

    private static Fragment createVerifyPhoneFragment() {
        // Always passes the same fixed name, whatever the intent holds.
        return VerifyPhoneFragment.Companion.newInstance("Verify_Phone_No_Fragment");
    }

    private static Fragment createPerformanceFragment(Intent intent) {
        // Requires the intent to have an extras bundle; the Parcelable is read from it under the
        // performance_fragment key.
        return PerformanceFragment.Companion.newInstance(intent.getExtras().getParcelable("performance_fragment"));
    }

    private Fragment createTaltazoCertificateFragment() {
        // Reads the activity's current intent rather than a passed one, hence an instance method.
        return InstallationCertificateFragment.Companion.newInstance(getIntent().getParcelableExtra("taltazo_user_obj"),
                getIntent().getStringExtra("taltazo_id"));
    }

    private static Fragment createTaltazoDetailFragment(Intent intent) {
        // Builds the create-limit screen from the taltazo_id extra.
        return CreateLimitFragment.Companion.newInstance(intent.getStringExtra("taltazo_id"));
    }

    private static Fragment createMabOrMmbFaqFragment(Intent intent) {
        // free_flow defaults to false when the extra is absent.
        return MinBalanceFaqFragment.Companion.newInstance(intent.getStringExtra("mab_or_mmb_amount"), intent.getStringExtra("mab_or_mmb_faq_fragment"), intent.getBooleanExtra("free_flow",false));
    }

    private static Fragment createTaltazoPaymentStatusFragment(Intent intent) {
        return CheckPaymentLoadingFragment.Companion.newInstance(intent.getStringExtra("taltazoInvoiceId"));
    }

    private static Fragment createPgCheckStatusFragment(Intent intent) {
        // PG_AMOUNT defaults to -1 when absent.
        return CheckPaymentLoadingFragment.Companion.newInstance(intent.getStringExtra("transactionId"),
                intent.getStringExtra("UNIQUE_ID") ,intent.getIntExtra("PG_AMOUNT", -1),intent.getStringExtra("INTENT_RESPONSE"));
    }

    private static Fragment createLimitFragment(Intent intent) {
        // IS_BLOCKED defaults to -1 when absent.
        return LimitingTaltazoFragment.Companion.newInstance(intent.getParcelableExtra("limit_obj"),
                intent.getStringExtra("taltazo_id"),intent.getIntExtra("IS_BLOCKED",-1));
    }

    private Fragment createAddedVehiclesFragment() {
        return AddedVehiclesTaltazoFragment.Companion.newInstance(getIntent().getStringArrayListExtra("request_ids"));
    }

    private Fragment createSupportFragment() {
        return HelpdeskHostFragment.Companion.newInstance(getIntent().getExtras());
    }

    private static Fragment createLoadMoneyRequestFragment(Intent intent) {
        // Here wallet_type defaults to -1; the deeplink variants below default to 2. No payment
        // response is passed.
        return LoadMoneyRequestFragment.Companion.newInstance(
                intent.getStringExtra("load_money_request_page"),
                intent.getIntExtra("wallet_type", -1), null);
    }

    private static Fragment createSelectPaymentModeFragment(Intent intent) {
        return SelectPaymentModeFragment.Companion.newInstance(
                intent.getLongExtra("data_amount", -1), intent.getStringExtra("KEY_UPI_ADDRESS"));
    }

    private static Fragment createWalletPassbookFragment(Intent intent) {
        // Defaults wallet_passbook to 0, while the deeplink passbook factories default it to 2.
        return PassbookFragment.Factory.newInstance(intent.getIntExtra("wallet_passbook", 0), null);
    }

    private static Fragment createPrisaVelFragment() {
        return NearestPrisaVel.Companion.create();
    }

    private static Fragment createDriverFragment(Intent intent) {
        return DriversFragment.create(intent.getStringExtra("driver_fragment"));
    }

    private static Fragment createVehicleNameListFragment(Intent intent) {
        return VehicleNameListFragment.newInstance(intent.getLongExtra("vehicle_name_list_fragment", 0),
                intent.getBooleanExtra("isFirstTimeCreation", false));
    }

    private static Fragment createDriverEditFragment(Intent intent) {
        return EditDriverFragment.newInstance(intent.getParcelableExtra("driver_edit_fragment"));
    }

    private static Fragment createTaltazoApplyFragment(Intent intent) {
        return ApplyTaltazoFragment.newInstance(intent.getStringExtra("taltazo_id"));
    }

    private static Fragment createWalletLoadMoneyFragmentWithResponse(Intent intent, PgCheckStatusResponse pgCheckStatusResponse) {
        // Used by handleDeeplink when the link carries a parsed payment response for the load
        // money screen.
        return LoadMoneyRequestFragment.Companion.newInstance(
                intent.getStringExtra("load_money_request_page"),
                intent.getIntExtra("wallet_type", 2), pgCheckStatusResponse);
    }

    private static Fragment createWalletLoadMoneyFragment(Intent intent) {
        return LoadMoneyRequestFragment.Companion.newInstance(
                intent.getStringExtra("load_money_request_page"),
                intent.getIntExtra("wallet_type", 2), null);
    }

    private static Fragment createWalletPassbookFragmentWithResponse(Intent intent, PgCheckStatusResponse pgCheckStatusResponse) {
        // Deeplink passbook factory that carries the parsed payment response.
        return PassbookFragment.Factory.newInstance(intent.getIntExtra("wallet_passbook", 2), pgCheckStatusResponse);
    }

    private static Fragment createDefaultWalletPassbookFragment(Intent intent) {
        return PassbookFragment.Factory.newInstance(intent.getIntExtra("wallet_passbook", 2), null);
    }

    private void showInitialFragments(final Intent intent) {
        // Each factory lambda reads the intent's extras only when it runs, so extras put on the
        // same Intent object before a factory is called are seen by it.
        navigator = new FragmentSwitcher(getSupportFragmentManager(), "performance_fragment");
        //Register all fragments that can be shown directly or indirectly
        navigator.register("verify_phone",
                1, () -> createVerifyPhoneFragment());
        navigator.register("performance_fragment",
                1, () -> createPerformanceFragment(intent));
        navigator.register("load_money_request_page",
                1, () -> createLoadMoneyRequestFragment(intent));
        navigator.register("SELECT_PAYMENT_MODE_FRAGMENT", R.string.select_payment_mode,
                () -> createSelectPaymentModeFragment(intent));
        navigator.register("wallet_passbook",
                1, () -> createWalletPassbookFragment(intent));
        navigator.register("asset_locator_fragment",
                1, () -> createPrisaVelFragment());
        navigator.register("driver_fragment",
                1, () -> createDriverFragment(intent));
        navigator.register("vehicle_name_list_fragment",
                1, () -> createVehicleNameListFragment(intent));
        navigator.register("driver_edit_fragment",
                1, () -> createDriverEditFragment(intent));
        navigator.register("apply_taltazo_fragment", R.string.apply_for_taltazo,
                 () -> createTaltazoApplyFragment(intent));
        navigator.register("install_taltazo_certi", R.string.apply_for_taltazo_certi,
                 () -> createTaltazoCertificateFragment());
        navigator.register("create_new_limit_fragment", R.string.create_new_limit,
                () -> createTaltazoDetailFragment(intent));
        navigator.register("mab_or_mmb_faq_fragment", R.string.minimum_account_balance,
                () -> createMabOrMmbFaqFragment(intent));
        navigator.register("TALTAZO_CHECK_PAYMENT_STATUS_FRAGMENT", R.string.checking_taltazo_payment,
                () -> createTaltazoPaymentStatusFragment(intent));
        navigator.register("PG_CHECK_STATUS_FRAGMENT", R.string.checking_payment_status,
                () -> createPgCheckStatusFragment(intent));
        navigator.register("active_breached_limit_fragment", R.string.create_new_limit,
                () -> createLimitFragment(intent));
        navigator.register("add_vehicles_for_taltazo_request", R.string.add_vehicles_for_taltazo_requests,
                AddVehiclesForTaltazoFragment.Companion::create);
        navigator.register("added_vehicles_for_taltazo_request_fragment", R.string.added_vehicles,
                this::createAddedVehiclesFragment);
        navigator.register("support_fragment", R.string.helpdesk_title,
                this::createSupportFragment);
    }


    /**
     * Two paths. A data URI whose host contains the deeplink host string picks its screen from the
     * query, re-registering the wallet factories first. Any other intent is resolved by
     * navigator.forIntent. The shown tag is stored in currentFragmentTag and made visible in
     * wallet_frame_layout.
     */
    private void handleDeeplink(final Intent intent, final FragmentSwitcher navigator) {
        if (intent.getData() != null && intent.getData().getHost().contains(getString(R.string.ixlevio_deeplink_host))) {
            FragmentSwitcher.SwitchResult switchResult;
            // Only the literal screen value load_money_request_page takes this branch; every other
            // deeplink goes to the passbook branch.
            if (
                    intent.getData().getQueryParameter("screen") != null &&
                            intent.getData().getQueryParameter("screen").equals("load_money_request_page")
            ) {
                /* Register the wallet load money fragment, passing the payment response when the
                 * deeplink carries the payment callback parameters.*/
                if (intent.getData().getQueryParameter("txn_id") != null && hasPaymentCallbackParams()) {
                    PgCheckStatusResponse pgCheckStatusResponse = getPgCheckStatusResponse(intent);
                    if (pgCheckStatusResponse != null) {
                        navigator.register("load_money_request_page", 1, () -> {
                            return createWalletLoadMoneyFragmentWithResponse(intent, pgCheckStatusResponse);
                        });
                    }
                } else {
                    navigator.register("load_money_request_page",
                            1, () -> createWalletLoadMoneyFragment(intent));
                }

                // The tag passed is the screen value itself, load_money_request_page.
                switchResult = navigator.forTag(intent.getData().getQueryParameter("screen"));
            } else {
                /* Register the wallet passbook fragment, passing the payment response when the
                 * deeplink carries the payment callback parameters.*/
                if (intent.getData().getQueryParameter("txn_id") != null && hasPaymentCallbackParams()) {
                    PgCheckStatusResponse pgCheckStatusResponse = getPgCheckStatusResponse(intent);
                    if (pgCheckStatusResponse != null) {
                        navigator.register("wallet_passbook", 1, () -> {
                            return createWalletPassbookFragmentWithResponse(intent, pgCheckStatusResponse);
                        });
                    }
                } else {
                    navigator.register("wallet_passbook", 1, () -> {
                        return createDefaultWalletPassbookFragment(intent);
                    });
                }
                // With no query there is no tag to switch to, so the method returns early, leaving
                // currentFragmentTag and the intent's data unchanged.
                if (intent.getData().getQuery() == null) {
                    return;
                }
                // The tag is the text before the first '='. Example: query
                // "wallet_passbook=2&txn_id=9" gives "wallet_passbook"; a query with no '=' is
                // used whole.
                switchResult = navigator.forTag(intent.getData().getQuery().split("=")[0]);
            }
            // Outside the after-payment flow a link not yet resolved by the app (no DECODED_LINK) is
            // handed to the router and this screen closes; a resolved one shows its screen here
            if (!intent.getBooleanExtra("afterPayment", false) && !intent.getBooleanExtra("DECODED_LINK", false)) {
                // The switch above has already been resolved, but nothing from it is stored or
                // shown on this path.
                ActivityRouter.openUri(DashboardActivity.this, intent.getData());
                finish();
                return;
            }

            // Only links already resolved, or in the after-payment flow, reach here.
            currentFragmentTag = switchResult.getTag();
            switchResult.setVisible(R.id.wallet_frame_layout, false);
            // Clearing the data makes a later handleDeeplink call on this same intent, as the
            // deeplink bus handler makes, take the forIntent branch instead.
            intent.setData(null);
        } else {
            // Intents without a matching deeplink host are resolved by forIntent from their
            // extras.
            FragmentSwitcher.SwitchResult switchResult = navigator.forIntent(intent);

            currentFragmentTag = switchResult.getTag();
            switchResult.setVisible(R.id.wallet_frame_layout, false);
        }
    }

    @Override
    public void handleNavigateUp() {
        // Up navigation follows the same path as back, including the per-fragment interceptions.
        onBackPressed();
    }

    public void hideToolbar() {
        findViewById(R.id.tool).setVisibility(View.GONE);
    }


    @Override
    protected void onViewHolderReady(View holder) {
        // Order matters: handleDeeplink reads the navigator field and the registrations made here.
        showInitialFragments(getIntent());
        handleDeeplink(getIntent(), navigator);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to each fragment the support FragmentManager returns, so fragments
        // receive results for requests the activity handled too.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Some fragments take over back: the bulk taltazo screen posts a close notice and consumes the
     * press, the payment-check screen posts a notice and continues, and the helpdesk host consumes
     * it when its own navigation goes back.
     */
    @Override
    public void onBackPressed() {
        // Before onViewHolderReady the navigator is null and only the default handling below runs.
        if (navigator != null && navigator.getFragmentManager() != null) {
            if (navigator.getFragmentManager().findFragmentByTag(currentFragmentTag) != null
                    && navigator.getFragmentManager().findFragmentByTag(currentFragmentTag) instanceof ApplyTaltazoFragment) {
                // The apply taltazo screen takes the default back handling below
            } else if(navigator.getFragmentManager().findFragmentByTag(currentFragmentTag) != null
                    && navigator.getFragmentManager().findFragmentByTag(currentFragmentTag) instanceof AddVehiclesForTaltazoFragment) {
                EventBus.getDefault().post(new TaltazoManagerNotifier("about_to close_bulk_request"));
                return;
            } else if(navigator.getFragmentManager().findFragmentByTag(currentFragmentTag) != null
                    && navigator.getFragmentManager().findFragmentByTag(currentFragmentTag) instanceof CheckPaymentLoadingFragment) {
                // This case does not return, so the default back handling still runs after the
                // notice is posted.
                EventBus.getDefault().post(new MessageEvent("CHECK_PG_STATUS_BACK_PRESSED"));
            } else if(navigator.getFragmentManager().findFragmentByTag(currentFragmentTag) != null
                    && navigator.getFragmentManager().findFragmentByTag(currentFragmentTag) instanceof HelpdeskHostFragment) {
                Fragment fragment = navigator.getFragmentManager().findFragmentByTag(currentFragmentTag);
                // Back is consumed only when the helpdesk's own navigation stepped back; otherwise
                // it falls through.
                if(((HelpdeskHostFragment) fragment).handleBackInNavHost()) {
                    return;
                }
            }
        }
        // As the only activity in the task, home is opened before finishing; super.onBackPressed
        // still runs afterwards.
        if (isTaskRoot()) {
            ActivityRouter.openHome(this);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme is applied before the layout is inflated by setupLayout.
        ViewUtils.applyTheme(this, R.style.LocoColorHighlightMaterialTheme);
        setupLayout(R.layout.activity_dashboard, R.id.parent_coordinator_layout);
        ViewUtils.setupWindow(this);
        // The title is computed once from the launching intent; extras added later by the bus
        // handlers do not change it.
        setupToolbar(getScreenTitle(), true);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search hook is installed only when the menu has an action_search item whose action
        // view is a SearchView.
        if (searchItem != null && searchItem.getActionView() instanceof SearchView) {
            final SearchView searchView = (SearchView) searchItem.getActionView();
            if (searchView != null) {
                searchItem.setOnActionExpandListener(this);
                // A current fragment that is missing or not a BaseFragment3 throws here, which is
                // swallowed, so that screen simply gets no search hook.
                try {
                    ((BaseFragment3) navigator.getFragmentManager().findFragmentByTag(currentFragmentTag)).initSearch(searchView);
                } catch (Exception ignored) {

                }
            }
        }

        return false;
    }

    /**
     * Collapse and expand are forwarded to the current fragment as a BaseFragment3; returning true
     * lets the action view collapse or expand.
     */
    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        ((BaseFragment3) navigator.getFragmentManager().findFragmentByTag(currentFragmentTag)).onMenuItemActionCollapse();
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        ((BaseFragment3) navigator.getFragmentManager().findFragmentByTag(currentFragmentTag)).onMenuItemActionExpand();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause means bus events posted while paused are not delivered to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatched on the main thread; only the two listed messages act, and any other message is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onREceivedEvent(BusEvent busEvent) {
        String message = busEvent.getMessage();
        switch (message) {
            case "open_asset_locator":
                navigator.forTag("asset_locator_fragment").setVisible(R.id.wallet_frame_layout, true);
                break;
            case "taltazo_application_sent_success":
                // Finishes first, then asks the taltazo manager to show its list.
                finish();
                EventBus.getDefault().post(new TaltazoManagerNotifier("open_taltazo_list"));
                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecievingDeeplinkforWallet(DeeplinkEvent deeplinkEvent) {
        String message = deeplinkEvent.getMessage();
        switch (message) {
            case "wallet_passbook":
                // The event object must be a Uri; a missing or non-numeric wallet_passbook
                // parameter makes parseInt throw.
                Integer walletType = Integer.parseInt(((Uri) deeplinkEvent.getObject()).getQueryParameter("wallet_passbook"));
                getIntent().putExtra("wallet_passbook", walletType);
                // Re-runs routing on the activity's own intent; once its data has been cleared,
                // this goes through forIntent with the new extra.
                handleDeeplink(getIntent(), navigator);
                break;
            case "load_money_request":
                // Reads the same wallet_passbook query parameter, stored this time as wallet_type.
                Integer wallettype = Integer.parseInt(((Uri) deeplinkEvent.getObject()).getQueryParameter("wallet_passbook"));
                getIntent().putExtra("wallet_type", wallettype);
                // The load money factories read this extra as the page value.
                getIntent().putExtra("load_money_request_page", "load_money_request_page");
                handleDeeplink(getIntent(), navigator);
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper sees the permissions first, then the fragment under currentFragmentTag gets
        // the full result.
        PermissionHelper.INSTANCE.handlePermissionResult(this, permissions);
        getSupportFragmentManager().findFragmentByTag(currentFragmentTag).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Adds no state of its own; the current tag is not saved.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start with a data URI that has a host hands the intent to the wallet deeplink
        // router.
        if (getIntent().getData() != null && getIntent().getData().getHost() != null) {
            DeeplinkRouter.INSTANCE.routeWallet(getIntent());
        }
    }


}
