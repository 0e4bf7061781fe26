/*
 * Resolves Android data binding requests for this module: given an inflated root view and its
 * R.layout id, it picks the matching ViewDataBinding class and builds it, and given a root view's
 * tag string it returns the R.layout id. Each layout is known through three linked tables: the
 * LAYOUT_* local ids, INTERNAL_LAYOUT_ID_LOOKUP from R.layout id to local id, and
 * InnerLayoutIdLookup from tag string to R.layout id. The switch in getDataBinder then turns a
 * local id into a binding. InnerBrLookup names binding variable ids, and collectDependencies hands
 * back two further mappers for layouts and ids outside these tables.
 */
package com.ixlevio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.FormBindingImpl;
import app.databinding.SecondaryButtonRecyclerBindingImpl;
import app.databinding.DocumentsLayoutBindingImpl;
import app.databinding.EmptyStateLayoutBindingImpl;
import app.databinding.SensorInformationBindingImpl;
import app.databinding.PhoneNumberEntryBindingImpl;
import app.databinding.DeliveryAddressBinding;
import app.databinding.LayoutPriceBreakupBinding;
import app.databinding.ChoiceCardBinding;
import app.databinding.TextItemBinding;
import app.databinding.FragmentTaltazoVehicleClassBinding;
import app.databinding.VehicleDetailsLayoutBinding;
import app.databinding.TransactionSummaryBinding;
import app.databinding.FragmentTaltazoVehicleDetailsBinding;
import app.databinding.ActivityBuyTaltazoNewBinding;
import app.databinding.LayoutEnterVehicleBinding;
import app.databinding.VehicleDetailsRecyclerviewLayoutBinding;
import app.databinding.VehicleIconDetailsBinding2;
import app.databinding.LayoutFuelDetailsBinding;
import app.databinding.LayoutSensorInfoShimmerBinding;
import app.databinding.ViewLoaderBinding;
import app.databinding.LayoutFuelStatisticChartBinding;
import app.databinding.LayoutTimeIntervalSpinnerBinding;
import app.databinding.ItemButtonBinding;
import app.databinding.ItemTaltazoBannerBinding;
import app.databinding.ActivityFuelStatisticsBinding;
import app.databinding.FragmentVerifyPhoneNoBinding;
import app.databinding.LayoutFuelTankSpinnerBinding;
import app.databinding.AddAddressBinding;
import app.databinding.ActivityFuelStatisticsChartLandscapeBinding;
import app.databinding.LayoutVehicleClassBinding;
import app.databinding.LimitSummaryBinding;
import app.databinding.FragmentSelectFleetSizeBinding;
import app.databinding.AddMoneyBinding;
import app.databinding.InAppNotificationFragmentBinding;
import app.databinding.AddPhoneNumberBinding;
import app.databinding.ItemShimmerTaltazoVehicleClassBinding;
import app.databinding.LayoutApiFailedBinding;
import app.databinding.LanguageSelectionBinding;
import app.databinding.ItemDeliveryAddressBinding;
import app.databinding.ItemFuelChartLegendBinding;
import app.databinding.ItemSingleChoiceBinding;
import app.databinding.FragmentEnterOtpBinding;
import app.databinding.TransactionStatusBinding2;
import app.databinding.FragmentEnterOtpSigninBinding;
import app.databinding.ItemFuelEventBinding2;
import app.databinding.SpinnerViewBinding;
import app.databinding.ShimmerFrameBinding;
import app.databinding.LimitInputBinding;
import app.databinding.LayoutPassbookNoDataBinding;
import app.databinding.PartialAppbarLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers with null or 0 for anything outside its tables rather than throwing; it throws only when
 * a known layout's root view has a missing or wrong tag. All state is static and filled once
 * during class initialization, and no method writes to it afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 51 with no gaps and no repeats, and they must stay above 0, because
   * getDataBinder treats 0 as the value SparseIntArray returns for an unmapped layout. Several
   * constants spell a layout differently from the layout file they are paired with (for example
   * LAYOUT_ITEMFASTAGBANNER goes with item_taltazo_banner), so pair them by the put calls below,
   * not by name.
   */
  private static final int LAYOUT_ACTIVITYBUYFASTAGNEW = 1;

  private static final int LAYOUT_ACTIVITYFUELSTATISTICS = 2;

  private static final int LAYOUT_ACTIVITYFUELSTATISTICSCHARTLANDSCAPE = 3;

  private static final int LAYOUT_ACTIVITYSENSORINFORMATION = 4;

  private static final int LAYOUT_ACTIVITYVEHICLEICONDETAIL = 5;

  private static final int LAYOUT_ADDDELIVERYADDRESS = 6;

  private static final int LAYOUT_CONTENTLANGUAGEPALETTE = 7;

  private static final int LAYOUT_DAILOGTRANSACTIONSTATUS = 8;

  private static final int LAYOUT_DELIVERYADDRESS = 9;

  private static final int LAYOUT_FAULTDETAILLOADINGITEM = 10;

  private static final int LAYOUT_FRAGMENTCREATENEWLIMIT = 11;

  private static final int LAYOUT_FRAGMENTENTEROTP = 12;

  private static final int LAYOUT_FRAGMENTENTEROTPSIGNIN = 13;

  private static final int LAYOUT_FRAGMENTFASTAGVEHICLECLASS = 14;

  private static final int LAYOUT_FRAGMENTFASTAGVEHICLEDETAILS = 15;

  private static final int LAYOUT_FRAGMENTLIMITACTIVE = 16;

  private static final int LAYOUT_FRAGMENTNUMBERLOGIN = 17;

  private static final int LAYOUT_FRAGMENTSELECTFLEETSIZE = 18;

  private static final int LAYOUT_FRAGMENTVERIFYPHONENO = 19;

  private static final int LAYOUT_INAPPNOTIFICATIONFRAGMENT = 20;

  private static final int LAYOUT_ITEMBUTTON = 21;

  private static final int LAYOUT_ITEMDELIVERYADDRESS = 22;

  private static final int LAYOUT_ITEMFASTAGBANNER = 23;

  private static final int LAYOUT_ITEMFUELCHARTLEGEND = 24;

  private static final int LAYOUT_ITEMFUELEVENT = 25;

  private static final int LAYOUT_ITEMREPORTANISSUE = 26;

  private static final int LAYOUT_ITEMSHIMMERFASTAGVEHICLECLASS = 27;

  private static final int LAYOUT_ITEMSINGLECHOICE = 28;

  private static final int LAYOUT_ITEMTXNCONVFEE = 29;

  private static final int LAYOUT_LAYOUTAPIFAILED = 30;

  private static final int LAYOUT_LAYOUTDTCFAULTSCOUNT = 31;

  private static final int LAYOUT_LAYOUTENTERVEHICLE = 32;

  private static final int LAYOUT_LAYOUTFUELDETAILS = 33;

  private static final int LAYOUT_LAYOUTFUELSTATISTICCHART = 34;

  private static final int LAYOUT_LAYOUTFUELTANKSPINNER = 35;

  private static final int LAYOUT_LAYOUTPASSBOOKNODATA = 36;

  private static final int LAYOUT_LAYOUTPRICEBREAKUP = 37;

  private static final int LAYOUT_LAYOUTSENSORINFOSHIMMER = 38;

  private static final int LAYOUT_LAYOUTTIMEINTERVALSPINNER = 39;

  private static final int LAYOUT_LAYOUTVEHICLECLASS = 40;

  private static final int LAYOUT_PARTIALAPPBARLAYOUT = 41;

  private static final int LAYOUT_PARTIALTRANSACTMONEYBUTTON = 42;

  private static final int LAYOUT_SPINNERVIEW = 43;

  private static final int LAYOUT_VEHICLEDETAILSLAYOUT = 44;

  private static final int LAYOUT_VEHICLEDETAILSRECYCLERVIEWLAYOUT = 45;

  private static final int LAYOUT_VIEWLOADER = 46;

  private static final int LAYOUT_WIDGETPHONENUMBER = 47;
  /**
   * Ids 48 to 51 continue after 47. A new layout would take 52 and would need a put in the static
   * block, a switch case in getDataBinder and a tag entry in InnerLayoutIdLookup, or one of the
   * lookups would miss it.
   */
  private static final int LAYOUT_FORM = 48;
  private static final int LAYOUT_SECONDARYBUTTONRECYCLER = 49;
  private static final int LAYOUT_DOCUMENTSLAYOUT = 50;
  private static final int LAYOUT_EMPTYSTATELAYOUT = 51;

  // Maps resource layout ids to the local ids used in the switch below
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Runs once when the class is initialized, so the table is complete before any getDataBinder
    // call reads it. Each put is keyed on an R.layout id, and putting the same layout twice would
    // keep only the later local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_taltazo_new, LAYOUT_ACTIVITYBUYFASTAGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fuel_statistics, LAYOUT_ACTIVITYFUELSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fuel_statistics_chart_landscape, LAYOUT_ACTIVITYFUELSTATISTICSCHARTLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sensor_information, LAYOUT_ACTIVITYSENSORINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_icon_detail, LAYOUT_ACTIVITYVEHICLEICONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_delivery_address, LAYOUT_ADDDELIVERYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_language_palette, LAYOUT_CONTENTLANGUAGEPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dailog_transaction_status, LAYOUT_DAILOGTRANSACTIONSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_address, LAYOUT_DELIVERYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fault_detail_loading_item, LAYOUT_FAULTDETAILLOADINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_new_limit, LAYOUT_FRAGMENTCREATENEWLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_otp, LAYOUT_FRAGMENTENTEROTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_otp_signin, LAYOUT_FRAGMENTENTEROTPSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_taltazo_vehicle_class, LAYOUT_FRAGMENTFASTAGVEHICLECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_taltazo_vehicle_details, LAYOUT_FRAGMENTFASTAGVEHICLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_limit_active, LAYOUT_FRAGMENTLIMITACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_number_login, LAYOUT_FRAGMENTNUMBERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_fleet_size, LAYOUT_FRAGMENTSELECTFLEETSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_phone_no, LAYOUT_FRAGMENTVERIFYPHONENO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.in_app_notification_fragment, LAYOUT_INAPPNOTIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_button, LAYOUT_ITEMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delivery_address, LAYOUT_ITEMDELIVERYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_taltazo_banner, LAYOUT_ITEMFASTAGBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fuel_chart_legend, LAYOUT_ITEMFUELCHARTLEGEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fuel_event, LAYOUT_ITEMFUELEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_an_issue, LAYOUT_ITEMREPORTANISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shimmer_taltazo_vehicle_class, LAYOUT_ITEMSHIMMERFASTAGVEHICLECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_choice, LAYOUT_ITEMSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_txn_conv_fee, LAYOUT_ITEMTXNCONVFEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_api_failed, LAYOUT_LAYOUTAPIFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dtc_faults_count, LAYOUT_LAYOUTDTCFAULTSCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_enter_vehicle, LAYOUT_LAYOUTENTERVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fuel_details, LAYOUT_LAYOUTFUELDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fuel_statistic_chart, LAYOUT_LAYOUTFUELSTATISTICCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fuel_tank_spinner, LAYOUT_LAYOUTFUELTANKSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_passbook_no_data, LAYOUT_LAYOUTPASSBOOKNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_price_breakup, LAYOUT_LAYOUTPRICEBREAKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sensor_info_shimmer, LAYOUT_LAYOUTSENSORINFOSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_time_interval_spinner, LAYOUT_LAYOUTTIMEINTERVALSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vehicle_class, LAYOUT_LAYOUTVEHICLECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_appbar_layout, LAYOUT_PARTIALAPPBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_transact_money_button, LAYOUT_PARTIALTRANSACTMONEYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_view, LAYOUT_SPINNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_details_layout, LAYOUT_VEHICLEDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_details_recyclerview_layout, LAYOUT_VEHICLEDETAILSRECYCLERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loader, LAYOUT_VIEWLOADER);
    // The order of these puts has no effect on lookups, so these four entries can sit anywhere in
    // the block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form, LAYOUT_FORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secondary_button_recycler, LAYOUT_SECONDARYBUTTONRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_layout, LAYOUT_DOCUMENTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_state_layout, LAYOUT_EMPTYSTATELAYOUT);
    // widget_phone_number is put last even though its local id, 47, is lower than the four entries
    // above it; SparseIntArray keys on the layout id, so lookups are unaffected.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_phone_number, LAYOUT_WIDGETPHONENUMBER);
  }

  /**
   * Builds the binding for a single root view. It maps layoutId to a local id, reads the view's
   * tag, and in the matching case constructs the binding class only if the tag equals the expected
   * string for that layout. For example, R.layout.item_button maps to 21, case LAYOUT_ITEMBUTTON
   * requires the tag layout/item_button_0, and an ItemButtonBinding over bindingComponent and view
   * is returned. A layout that is not in the table gives null without the view being touched.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id that was never put, and that 0 is how layouts
    // belonging to other mappers are recognised.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are local ids, so layouts owned by other mappers skip the tag check and
    // fall straight through to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so view must be non-null here; a null view would
      // fail with NullPointerException on this call.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked against its expected tag
      // string, so this is treated as an error rather than a silent null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Case order does not matter because dispatch is by value. Each of the 51 cases either
      // returns a new binding or throws, so no case falls through to the next and none reaches the
      // null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBUYFASTAGNEW: {
          // equals is called on the literal, so a non-String tag, a tag from another layout, or
          // the same name with a different suffix all fail the check and reach the throw below
          // instead of causing a ClassCastException.
          if ("layout/activity_buy_taltazo_new_0".equals(tag)) {
            // A fresh binding is created on every call; this method keeps no cache of bindings per
            // view.
            return new ActivityBuyTaltazoNewBinding(bindingComponent, view);
          }
          // The message includes the received tag, so a mismatch between the inflated layout and
          // the layoutId passed in can be traced; every case below ends with the same pattern.
          throw new IllegalArgumentException("The tag for activity_buy_taltazo_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUELSTATISTICS: {
          if ("layout/activity_fuel_statistics_0".equals(tag)) {
            return new ActivityFuelStatisticsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fuel_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUELSTATISTICSCHARTLANDSCAPE: {
          if ("layout/activity_fuel_statistics_chart_landscape_0".equals(tag)) {
            return new ActivityFuelStatisticsChartLandscapeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fuel_statistics_chart_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENSORINFORMATION: {
          if ("layout/activity_sensor_information_0".equals(tag)) {
            // The binding class chosen for a case is not always named after its layout, as here
            // and in several cases below, so each constructor has to be kept paired with its tag
            // string by hand.
            return new SensorInformationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sensor_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLEICONDETAIL: {
          if ("layout/activity_vehicle_icon_detail_0".equals(tag)) {
            return new VehicleIconDetailsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_icon_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDDELIVERYADDRESS: {
          if ("layout/add_delivery_address_0".equals(tag)) {
            return new AddAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_delivery_address is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTLANGUAGEPALETTE: {
          if ("layout/content_language_palette_0".equals(tag)) {
            return new LanguageSelectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_language_palette is invalid. Received: " + tag);
        }
        case  LAYOUT_DAILOGTRANSACTIONSTATUS: {
          if ("layout/dailog_transaction_status_0".equals(tag)) {
            return new TransactionStatusBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dailog_transaction_status is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERYADDRESS: {
          if ("layout/delivery_address_0".equals(tag)) {
            return new DeliveryAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for delivery_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FAULTDETAILLOADINGITEM: {
          if ("layout/fault_detail_loading_item_0".equals(tag)) {
            // fault_detail_loading_item yields ShimmerFrameBinding; read the binding type from
            // this case rather than deriving it from the layout name.
            return new ShimmerFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fault_detail_loading_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATENEWLIMIT: {
          if ("layout/fragment_create_new_limit_0".equals(tag)) {
            return new LimitInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_new_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTEROTP: {
          if ("layout/fragment_enter_otp_0".equals(tag)) {
            return new FragmentEnterOtpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTEROTPSIGNIN: {
          if ("layout/fragment_enter_otp_signin_0".equals(tag)) {
            return new FragmentEnterOtpSigninBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_otp_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFASTAGVEHICLECLASS: {
          if ("layout/fragment_taltazo_vehicle_class_0".equals(tag)) {
            return new FragmentTaltazoVehicleClassBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_taltazo_vehicle_class is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFASTAGVEHICLEDETAILS: {
          if ("layout/fragment_taltazo_vehicle_details_0".equals(tag)) {
            return new FragmentTaltazoVehicleDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_taltazo_vehicle_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIMITACTIVE: {
          if ("layout/fragment_limit_active_0".equals(tag)) {
            return new LimitSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_limit_active is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNUMBERLOGIN: {
          if ("layout/fragment_number_login_0".equals(tag)) {
            return new PhoneNumberEntryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_number_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTFLEETSIZE: {
          if ("layout/fragment_select_fleet_size_0".equals(tag)) {
            return new FragmentSelectFleetSizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_fleet_size is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYPHONENO: {
          if ("layout/fragment_verify_phone_no_0".equals(tag)) {
            return new FragmentVerifyPhoneNoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_phone_no is invalid. Received: " + tag);
        }
        case  LAYOUT_INAPPNOTIFICATIONFRAGMENT: {
          if ("layout/in_app_notification_fragment_0".equals(tag)) {
            return new InAppNotificationFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for in_app_notification_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUTTON: {
          if ("layout/item_button_0".equals(tag)) {
            return new ItemButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELIVERYADDRESS: {
          if ("layout/item_delivery_address_0".equals(tag)) {
            return new ItemDeliveryAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_delivery_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFASTAGBANNER: {
          if ("layout/item_taltazo_banner_0".equals(tag)) {
            return new ItemTaltazoBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_taltazo_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFUELCHARTLEGEND: {
          if ("layout/item_fuel_chart_legend_0".equals(tag)) {
            return new ItemFuelChartLegendBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_fuel_chart_legend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFUELEVENT: {
          if ("layout/item_fuel_event_0".equals(tag)) {
            return new ItemFuelEventBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_fuel_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTANISSUE: {
          if ("layout/item_report_an_issue_0".equals(tag)) {
            // item_report_an_issue yields ChoiceCardBinding, another pairing that only this case
            // records.
            return new ChoiceCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_report_an_issue is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHIMMERFASTAGVEHICLECLASS: {
          if ("layout/item_shimmer_taltazo_vehicle_class_0".equals(tag)) {
            return new ItemShimmerTaltazoVehicleClassBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_shimmer_taltazo_vehicle_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLECHOICE: {
          if ("layout/item_single_choice_0".equals(tag)) {
            return new ItemSingleChoiceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_single_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTXNCONVFEE: {
          if ("layout/item_txn_conv_fee_0".equals(tag)) {
            return new TransactionSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_txn_conv_fee is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPIFAILED: {
          if ("layout/layout_api_failed_0".equals(tag)) {
            return new LayoutApiFailedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_api_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDTCFAULTSCOUNT: {
          if ("layout/layout_dtc_faults_count_0".equals(tag)) {
            return new TextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_dtc_faults_count is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENTERVEHICLE: {
          if ("layout/layout_enter_vehicle_0".equals(tag)) {
            return new LayoutEnterVehicleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_enter_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUELDETAILS: {
          if ("layout/layout_fuel_details_0".equals(tag)) {
            return new LayoutFuelDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_fuel_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUELSTATISTICCHART: {
          if ("layout/layout_fuel_statistic_chart_0".equals(tag)) {
            return new LayoutFuelStatisticChartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_fuel_statistic_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUELTANKSPINNER: {
          if ("layout/layout_fuel_tank_spinner_0".equals(tag)) {
            return new LayoutFuelTankSpinnerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_fuel_tank_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPASSBOOKNODATA: {
          if ("layout/layout_passbook_no_data_0".equals(tag)) {
            return new LayoutPassbookNoDataBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_passbook_no_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRICEBREAKUP: {
          if ("layout/layout_price_breakup_0".equals(tag)) {
            return new LayoutPriceBreakupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_price_breakup is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSENSORINFOSHIMMER: {
          if ("layout/layout_sensor_info_shimmer_0".equals(tag)) {
            return new LayoutSensorInfoShimmerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_sensor_info_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTIMEINTERVALSPINNER: {
          if ("layout/layout_time_interval_spinner_0".equals(tag)) {
            return new LayoutTimeIntervalSpinnerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_time_interval_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVEHICLECLASS: {
          if ("layout/layout_vehicle_class_0".equals(tag)) {
            return new LayoutVehicleClassBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_vehicle_class is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALAPPBARLAYOUT: {
          if ("layout/partial_appbar_layout_0".equals(tag)) {
            return new PartialAppbarLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_appbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALTRANSACTMONEYBUTTON: {
          if ("layout/partial_transact_money_button_0".equals(tag)) {
            return new AddMoneyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_transact_money_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERVIEW: {
          if ("layout/spinner_view_0".equals(tag)) {
            return new SpinnerViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for spinner_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VEHICLEDETAILSLAYOUT: {
          if ("layout/vehicle_details_layout_0".equals(tag)) {
            return new VehicleDetailsLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vehicle_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VEHICLEDETAILSRECYCLERVIEWLAYOUT: {
          if ("layout/vehicle_details_recyclerview_layout_0".equals(tag)) {
            return new VehicleDetailsRecyclerviewLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vehicle_details_recyclerview_layout is invalid. Received: " + tag);
        }
        // Cases 48 to 51 appear before LAYOUT_VIEWLOADER (46) and LAYOUT_WIDGETPHONENUMBER (47);
        // because the switch dispatches by value, this placement changes nothing.
        case  LAYOUT_FORM: {
          if ("layout/form_0".equals(tag)) {
            return new FormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for form is invalid. Received: " + tag);
        }
        case  LAYOUT_SECONDARYBUTTONRECYCLER: {
          if ("layout/secondary_button_recycler_0".equals(tag)) {
            return new SecondaryButtonRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for secondary_button_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTSLAYOUT: {
          if ("layout/documents_layout_0".equals(tag)) {
            return new DocumentsLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for documents_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSTATELAYOUT: {
          if ("layout/empty_state_layout_0".equals(tag)) {
            return new EmptyStateLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for empty_state_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADER: {
          if ("layout/view_loader_0".equals(tag)) {
            return new ViewLoaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPHONENUMBER: {
          if ("layout/widget_phone_number_0".equals(tag)) {
            // widget_phone_number, local id 47, yields AddPhoneNumberBinding; its entry in
            // INTERNAL_LAYOUT_ID_LOOKUP is the last put in the static block.
            return new AddPhoneNumberBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_phone_number is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; the null tells the caller
    // that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Handles layouts whose root is made of several views. For a known layoutId it only checks that
   * the first view has a tag and then returns null, so this mapper builds no binding from a views
   * array. An unknown layoutId also gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the index views[0] used below is
    // always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload, where 0 means the layout belongs to another
    // mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout with an untagged first view is an error.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Known and unknown layouts both end here once the tag check passes, so any call that returns
    // normally returns null.
    return null;
  }

  /**
   * Turns a root view's tag string into its R.layout id with an exact, case-sensitive HashMap
   * lookup. For example, layout/form_0 gives R.layout.form, which getDataBinder then maps to local
   * id 48 and a FormBindingImpl. A null tag, an unknown tag, or a tag with a different suffix all
   * give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is referenced, so null queries do not
    // trigger initialization of that nested class.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup, which fills the map in its static
    // block; later calls reuse the same map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields a null Integer, which is turned into 0 here; returning it directly
    // would throw NullPointerException during auto-unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id from InnerBrLookup. Ids 0 to 4 are known; for
   * example, 3 gives viewModel and 0 gives _all. SparseArray.get returns null for any other id,
   * and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading sKeys here initializes InnerBrLookup on first use, just as getLayoutId does for
    // InnerLayoutIdLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts and variable ids are outside this class's tables: the
   * androidx base adapters mapper and the mapper in the com.ixlevio.datetimepicker package. Each
   * call builds a new list with new mapper instances, so a caller can keep or change the list
   * without affecting this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two entries added below; adding a dependency only needs
    // another add call, because ArrayList grows as needed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Written with its fully qualified name because this class's simple name,
    // DataBinderMapperImpl, would otherwise clash with it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This mapper has the same simple name as well, so it is also written with its fully qualified
    // name.
    result.add(new com.ixlevio.datetimepicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the map from tag strings to layout ids. As a separate nested class, its static block
   * runs on the first access to sKeys, not when DataBinderMapperImpl itself is initialized.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 47 is only an initial capacity; the map holds 51 entries, and HashMap resizes as entries
     * are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Each tag here must match, character for character, the literal checked in the
      // corresponding getDataBinder case, and must map to the same R.layout id used in
      // INTERNAL_LAYOUT_ID_LOOKUP; otherwise getLayoutId and getDataBinder disagree about the
      // layout.
      sKeys.put("layout/activity_buy_taltazo_new_0", R.layout.activity_buy_taltazo_new);
      sKeys.put("layout/activity_fuel_statistics_0", R.layout.activity_fuel_statistics);
      sKeys.put("layout/activity_fuel_statistics_chart_landscape_0", R.layout.activity_fuel_statistics_chart_landscape);
      sKeys.put("layout/activity_sensor_information_0", R.layout.activity_sensor_information);
      sKeys.put("layout/activity_vehicle_icon_detail_0", R.layout.activity_vehicle_icon_detail);
      sKeys.put("layout/add_delivery_address_0", R.layout.add_delivery_address);
      sKeys.put("layout/content_language_palette_0", R.layout.content_language_palette);
      sKeys.put("layout/dailog_transaction_status_0", R.layout.dailog_transaction_status);
      sKeys.put("layout/delivery_address_0", R.layout.delivery_address);
      sKeys.put("layout/fault_detail_loading_item_0", R.layout.fault_detail_loading_item);
      sKeys.put("layout/fragment_create_new_limit_0", R.layout.fragment_create_new_limit);
      sKeys.put("layout/fragment_enter_otp_0", R.layout.fragment_enter_otp);
      sKeys.put("layout/fragment_enter_otp_signin_0", R.layout.fragment_enter_otp_signin);
      sKeys.put("layout/fragment_taltazo_vehicle_class_0", R.layout.fragment_taltazo_vehicle_class);
      sKeys.put("layout/fragment_taltazo_vehicle_details_0", R.layout.fragment_taltazo_vehicle_details);
      sKeys.put("layout/fragment_limit_active_0", R.layout.fragment_limit_active);
      sKeys.put("layout/fragment_number_login_0", R.layout.fragment_number_login);
      sKeys.put("layout/fragment_select_fleet_size_0", R.layout.fragment_select_fleet_size);
      sKeys.put("layout/fragment_verify_phone_no_0", R.layout.fragment_verify_phone_no);
      sKeys.put("layout/in_app_notification_fragment_0", R.layout.in_app_notification_fragment);
      sKeys.put("layout/item_button_0", R.layout.item_button);
      sKeys.put("layout/item_delivery_address_0", R.layout.item_delivery_address);
      sKeys.put("layout/item_taltazo_banner_0", R.layout.item_taltazo_banner);
      sKeys.put("layout/item_fuel_chart_legend_0", R.layout.item_fuel_chart_legend);
      sKeys.put("layout/item_fuel_event_0", R.layout.item_fuel_event);
      sKeys.put("layout/item_report_an_issue_0", R.layout.item_report_an_issue);
      sKeys.put("layout/item_shimmer_taltazo_vehicle_class_0", R.layout.item_shimmer_taltazo_vehicle_class);
      sKeys.put("layout/item_single_choice_0", R.layout.item_single_choice);
      sKeys.put("layout/item_txn_conv_fee_0", R.layout.item_txn_conv_fee);
      sKeys.put("layout/layout_api_failed_0", R.layout.layout_api_failed);
      sKeys.put("layout/layout_dtc_faults_count_0", R.layout.layout_dtc_faults_count);
      sKeys.put("layout/layout_enter_vehicle_0", R.layout.layout_enter_vehicle);
      sKeys.put("layout/layout_fuel_details_0", R.layout.layout_fuel_details);
      sKeys.put("layout/layout_fuel_statistic_chart_0", R.layout.layout_fuel_statistic_chart);
      sKeys.put("layout/layout_fuel_tank_spinner_0", R.layout.layout_fuel_tank_spinner);
      sKeys.put("layout/layout_passbook_no_data_0", R.layout.layout_passbook_no_data);
      sKeys.put("layout/layout_price_breakup_0", R.layout.layout_price_breakup);
      sKeys.put("layout/layout_sensor_info_shimmer_0", R.layout.layout_sensor_info_shimmer);
      sKeys.put("layout/layout_time_interval_spinner_0", R.layout.layout_time_interval_spinner);
      sKeys.put("layout/layout_vehicle_class_0", R.layout.layout_vehicle_class);
      sKeys.put("layout/partial_appbar_layout_0", R.layout.partial_appbar_layout);
      sKeys.put("layout/partial_transact_money_button_0", R.layout.partial_transact_money_button);
      sKeys.put("layout/spinner_view_0", R.layout.spinner_view);
      sKeys.put("layout/vehicle_details_layout_0", R.layout.vehicle_details_layout);
      sKeys.put("layout/vehicle_details_recyclerview_layout_0", R.layout.vehicle_details_recyclerview_layout);
      sKeys.put("layout/view_loader_0", R.layout.view_loader);
      sKeys.put("layout/form_0", R.layout.form);
      sKeys.put("layout/secondary_button_recycler_0", R.layout.secondary_button_recycler);
      sKeys.put("layout/documents_layout_0", R.layout.documents_layout);
      sKeys.put("layout/empty_state_layout_0", R.layout.empty_state_layout);
      // All 51 keys are distinct, so no put overwrites another. A duplicated tag would keep only
      // the later layout id, without any error.
      sKeys.put("layout/widget_phone_number_0", R.layout.widget_phone_number);
    }
  }

  // Binding variable ids to their names
  private static class InnerBrLookup {
    /**
     * The capacity of 5 matches the five ids put below. Lookups go by key, not by position, so the
     * order of the puts does not matter.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 1 is put before id 0; SparseArray keeps its keys sorted regardless of insertion order,
      // so both ids remain reachable by get.
      sKeys.put(1, "Constants");
      sKeys.put(0, "_all");
      sKeys.put(2, "callback");
      sKeys.put(3, "viewModel");
      // viewModel (3) and viewmodel (4) differ only in case, yet they are separate entries;
      // convertBrIdToString returns whichever name belongs to the exact id it is given.
      sKeys.put(4, "viewmodel");
    }
  }
}
