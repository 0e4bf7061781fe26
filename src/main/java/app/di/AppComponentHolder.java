/*
 * Keeps one process-wide set of dependency-injection objects. initialize builds the app component
 * from the application, and each getter lazily builds its object from the one beneath it and
 * caches it in a field. The main chain runs from the app component to the component injector, then
 * the user property listener, detail callbacks, action handler and card listener. The money
 * request, vehicle and scoped injectors branch off the component injector. Each clear method nulls
 * only its own field, so dropping a whole chain takes clearComponents or rebuildComponent, and
 * many alias methods hand out the same cached objects under other names.
 */
package app.di;

import android.content.Context;

import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.common.base.BaseFragment3;

import org.greenrobot.eventbus.EventBus;

import app.injection2.ComponentInjector;
import app.injection2.InjectorModule;
import app.prefs.PrefsProvider;
import app.detail.DetailPageCallbacks;
import app.detail.RequestModel;
import app.navigation.ActionHandler;
import app.navigation.ControllerRequest;
import app.moneyrequest.injection.MoneyRequestInjector;
import app.moneyrequest.injection.MoneyRequestModule;
import app.cards.ui.CardEventListener;
import app.cards.ui.FragmentHolder;
import listeners.UserPropertyListener;
import listeners.UserPropertyModule;
import vehicle.injection.VehicleInjector;
import vehicle.injection.TimestampHolder;
import scoped.ScopedInjector;
import scoped.ScopedModule;

public class AppComponentHolder {
    /**
     * getInstance makes a new holder if this field is ever null, and a new holder starts with
     * every cache empty and no app component.
     */
    public static AppComponentHolder instance = new AppComponentHolder();

    private MoneyRequestInjector moneyRequestInjector;
    private DetailPageCallbacks detailPageCallbacks;
    private VehicleInjector vehicleInjector;
    private ActionHandler actionHandler;
    private CardEventListener cardEventListener;
    private ComponentInjector componentInjector;
    /**
     * Set only by initialize, and null before it runs, so any lazy getter that reaches
     * getComponentInjector first throws a NullPointerException when it calls createInjector.
     */
    private AppComponent2 appComponent;
    private UserPropertyListener userPropertyListener;
    private ScopedInjector scopedInjector;

    /**
     * Private, so holders come only from the static field initializer and getInstance.
     */
    private AppComponentHolder(){

    }

    /**
     * The one holder, created with the class.
     */
    public static AppComponentHolder getInstance() {
        if(instance == null)
            instance= new AppComponentHolder();
        return instance;
    }

    /**
     * Replaces the app component but leaves every cached injector in place, and those stay built
     * on the old graph until cleared, which rebuildComponent does right after this call.
     */
    public AppComponentHolder initialize(LocoApplication application){
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(application)).build();
        return instance;
    }

    /**
     * Only reads the field and builds nothing, so it is null until getRegion has run, or after a
     * clear.
     */
    public CardEventListener getCachedRegion(){
        return cardEventListener;
    }

    /**
     * The fragment and id are used only on the first build. While a listener is cached, later
     * calls return it whatever region or id they pass, until clearCardEventListener,
     * clearComponent or clearComponents runs. A first call can build the action handler and
     * everything below it.
     */
    public CardEventListener getRegion(BaseFragment3 region, Long xy){
        if(cardEventListener==null){
            cardEventListener = getActionHandler().createController(new FragmentHolder(region,xy));
        }
        return cardEventListener;
    }

    public void clearCardEventListener() {
        cardEventListener = null;
    }

    /**
     * Built through createViewModel on the detail callbacks, so the first call can set off the
     * whole chain down to the component injector.
     */
    public  ActionHandler getActionHandler(){
        if(actionHandler==null){
            actionHandler = getDetailPageCallbacks().createViewModel(new ControllerRequest());
        }
        return actionHandler;
    }


    public void clearActionHandler() {
        actionHandler = null;
    }

    /**
     * Branches straight off the component injector, so clearing it leaves that injector and the
     * user chain cached.
     */
    public MoneyRequestInjector getMoneyRequestInjector(){
        if(moneyRequestInjector==null){
            moneyRequestInjector = getComponentInjector().injectDependency4(new MoneyRequestModule());
        }
        return moneyRequestInjector;
    }

    public void clearMoneyRequestInjector() {
        moneyRequestInjector = null;
    }

    /**
     * Root of every injector in the holder, so its first call needs initialize to have run.
     * Clearing it does not clear objects already built from it, and they stay cached until their
     * own clear runs.
     */
    public ComponentInjector getComponentInjector(){
        if(componentInjector==null){
            componentInjector = getAppComponent().createInjector(new InjectorModule(),new PrefsProvider());
        }
        return componentInjector;
    }

    public void clearComponentInjector() {
        componentInjector = null;
    }

    public DetailPageCallbacks getDetailPageCallbacks(){
        if(detailPageCallbacks==null){
            detailPageCallbacks = getUserPropertyListener().createDetailCallbacks(new RequestModel());
        }
        return detailPageCallbacks;
    }

    public void clearDetailPageCallbacks() {
        detailPageCallbacks = null;
    }

    public AppComponent2 getAppComponent() {
        return appComponent;
    }

    public UserPropertyListener getUserPropertyListener(){
        if(userPropertyListener==null){
            userPropertyListener = getComponentInjector().injectDependency8(new UserPropertyModule());
        }
        return userPropertyListener;
    }

    public void clearUserPropertyListener() {
        userPropertyListener = null;
    }

    /**
     * vehicleId and context matter only on the first build. For example, getVehicleInjector(5L,
     * ctx) and then getVehicleInjector(9L, ctx) both return the injector built with 5, until
     * clearVehicleInjector runs.
     */
    public VehicleInjector getVehicleInjector(Long vehicleId,Context context){
        if(vehicleInjector==null){
            vehicleInjector = getComponentInjector().injectDependency6(new TimestampHolder(vehicleId, context));
        }
        return vehicleInjector;
    }

    public void clearVehicleInjector() {
        vehicleInjector = null;
    }

    /**
     * Reads the field without building, so it returns null until getScopedInjector has run.
     */
    public ScopedInjector getCachedScopedInjector(){
        return scopedInjector;
    }
    /**
     * The id is used only when nothing is cached, so a call with a different id returns the
     * injector built for the first one until clearScopedInjector or clearComponents runs.
     */
    public ScopedInjector getScopedInjector(Long id){
        if(scopedInjector==null){
            scopedInjector = getComponentInjector().injectDependency7(new ScopedModule(id));
        }
        return scopedInjector;
    }

    public void clearScopedInjector() {
        scopedInjector = null;
    }

    /**
     * Same as getInstance, and so is instance() below.
     */
    public static AppComponentHolder get() {
        return getInstance();
    }

    public static AppComponentHolder instance() {
        return getInstance();
    }

    /**
     * Builds the graph again, with a fresh HTTP client and services for the server endpoint now
     * set, and drops every injector built from the old one.
     */
    public void rebuildComponent() {
        // initialize runs first, so after clearComponents empties the caches the next getter
        // builds its object on the new app component.
        initialize(LocoApplication.getInstance());
        clearComponents();
    }

    /** Drops every cached injector; the app component stays. */
    public void clearComponents() {
        // Each call only nulls one field, so the order of these calls has no effect.
        clearCardEventListener();
        clearActionHandler();
        clearMoneyRequestInjector();
        clearComponentInjector();
        clearDetailPageCallbacks();
        clearUserPropertyListener();
        clearVehicleInjector();
        clearScopedInjector();
    }

    /**
     * The library's default bus, a separate object from locoEventBus, so events posted on one do
     * not reach subscribers registered on the other.
     */
    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /**
     * The app's own bus, separate from the default one: an object that subscribes to nothing may register on
     * it (AppUpdateController does), where the default bus would throw.
     */
    private final EventBus locoEventBus = new EventBus() {
        // Only register is overridden, and post, unregister and the rest behave as on an EventBus
        // made with the default builder.
        @Override
        public void register(Object subscriber) {
            // Any EventBusException thrown during registration is caught, so register returns
            // normally instead of passing it to the caller.
            try {
                super.register(subscriber);
            } catch (org.greenrobot.eventbus.EventBusException noSubscriberMethods) {
                // nothing to deliver to this object
            }
        }
    };

    /**
     * Returns the same bus on every call for the life of the holder, since the field is final and
     * set once.
     */
    public EventBus getLocoEventBus() {
        return locoEventBus;
    }

    // The app component under the names its callers use.

    public AppComponent2 appComponent() { return appComponent; }
    /**
     * Each of these only reads the field and none calls initialize, so every one returns null
     * until initialize has run.
     */
    public AppComponent2 getAppComp() { return appComponent; }
    public AppComponent2 getComponent() { return appComponent; }
    public AppComponent2 component() { return appComponent; }
    public AppComponent2 provideComponent() { return appComponent; }
    public AppComponent2 provideAppInjection() { return appComponent; }
    public AppComponent2 locoBaseActivityComponent() { return appComponent; }
    public AppComponent2 getViewModelComponent() { return appComponent; }
    public AppComponent2 getApplicationComponent() { return appComponent; }
    public AppComponent2 getActivityComponent() { return appComponent; }
    public AppComponent2 getActivityLoginFragmentComponent() { return appComponent; }
    public AppComponent2 deviceComponent() { return appComponent; }
    public AppComponent2 getFeatureComponent() { return appComponent; }
    public AppComponent2 getLanguageComponent() { return appComponent; }
    public AppComponent2 getUserComponent() { return appComponent; }
    public AppComponent2 getControllerComponent() { return appComponent; }
    public AppComponent2 getDocumentsComponent() { return appComponent; }
    public AppComponent2 getEventsComponent() { return appComponent; }
    public AppComponent2 getSubComponent() { return appComponent; }
    public AppComponent2 reportComponent() { return appComponent; }

    // The injectors built on top of it, under the names their callers use.

    public MoneyRequestInjector getDashboardComponent() { return getMoneyRequestInjector(); }
    /**
     * The dashboard names map to the money request injector and the profile names below to the
     * user property listener, and each clear drops only that one cache.
     */
    public void clearDashboardComponent() { clearMoneyRequestInjector(); }

    public UserPropertyListener getProfileComponent() { return getUserPropertyListener(); }
    public void clearProfileComponent() { clearUserPropertyListener(); }

    /**
     * Drops only the card listener that getRegion(BaseFragment3, Long) caches, unlike
     * clearComponents.
     */
    public void clearComponent() { clearCardEventListener(); }

    /**
     * Supplies the application context from LocoApplication.getInstance, which takes effect only
     * when no vehicle injector is cached yet.
     */
    public VehicleInjector getVehicleComponent(Long vehicleId) { return getVehicleInjector(vehicleId, LocoApplication.getInstance()); }
    public VehicleInjector getVehicleComponent(Long vehicleId, Context context) { return getVehicleInjector(vehicleId, context); }
    // The vehicle screen asks for its injector as its "region" (vehicle id and context) and clears it the same way.
    public VehicleInjector getRegion(Long vehicleId, Context context) { return getVehicleInjector(vehicleId, context); }
    /**
     * Clears the vehicle injector, not the card listener that the fragment overload of getRegion
     * caches.
     */
    public void clearRegion() { clearVehicleInjector(); }
    public VehicleInjector vehicleComponent(Long vehicleId, Context context) { return getVehicleInjector(vehicleId, context); }
    public VehicleInjector createVehicleComponent(Long vehicleId, Context context) { return getVehicleInjector(vehicleId, context); }
    public VehicleInjector getVehicleHistoryComponent(Long vehicleId, Context context) { return getVehicleInjector(vehicleId, context); }
    public VehicleInjector getWk(Long vehicleId, Context context) { return getVehicleInjector(vehicleId, context); }
    /**
     * Every vehicle name here shares the one vehicleInjector field, so a clear under any of them
     * drops it for all callers.
     */
    public void clearVehicleComponent() { clearVehicleInjector(); }
    public void clearWk() { clearVehicleInjector(); }
    public void clearYi() { clearVehicleInjector(); }
}
