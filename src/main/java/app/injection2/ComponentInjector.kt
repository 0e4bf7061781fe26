/*
 * Declares a Dagger subcomponent whose methods fill the injected members of objects built
 * elsewhere and create child injectors. A caller passes an existing instance to the
 * injectDependency overload matching its static type, and generated code resolves each requested
 * member from InjectorModule, PrefsProvider or the bindings of the parent component this injector
 * is created from. The plus methods and the numbered injectDependency methods take a module and
 * return a new child injector that sees all of those bindings plus its module's. Dagger checks the
 * whole graph at build time, so a missing binding stops compilation rather than failing at
 * runtime.
 */
package app.injection2

import dagger.Subcomponent

import amber.AmberTarget
import azure.AzureTarget
import beige.BeigeTarget
import bronze.BronzeTarget
import burgundy.BurgundyTarget
import cerulean.CeruleanTarget
import charcoal.CharcoalTarget
import chestnut.ChestnutTarget
import cobalt.CobaltTarget
import com.ixlevio.alertsAndSubscriptions.framgents.AlertsFilterFragment
import com.ixlevio.allvehiclemap.AllVehicleMapActivity
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.common.manager.DataManager
import com.ixlevio.common.manager.data.DriversDataManager
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.common.manager.data.PrepaidCardDataManager
import com.ixlevio.common.manager.data.SensorDataManager
import com.ixlevio.common.manager.data.VehicleStateDataManager
import com.ixlevio.common.manager.data.WalletManagerHolder
import com.ixlevio.common.newWidgets.LocoPrimaryButton
import com.ixlevio.common.selectRecipient.SelectRecipientsFragment
import com.ixlevio.common.widget.ContactInfoCustomView
import com.ixlevio.consentAgreement.ui.ConsentAgreementsCustomTextView
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.LoadMoneyRequestViewModel
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.SelectPaymentModeViewModel
import com.ixlevio.drivers.controller.DriversFragmentController
import com.ixlevio.taltazo.AttachTaltazoDialogFragment
import com.ixlevio.taltazo_new.viewmodels.AddDeliveryAddressViewModel
import com.ixlevio.taltazo_new.viewmodels.TaltazoVehicleClassFragmentViewModel
import com.ixlevio.taltazo_new.viewmodels.TaltazoVehicleDetailsFragmentViewModel
import com.ixlevio.fuel.TaltazoApplicationPresenter
import com.ixlevio.fuel.TaltazoBlockLimitHolder
import com.ixlevio.fuel.TaltazoCardHolder
import com.ixlevio.fuel.TaltazoConfirmDialog
import com.ixlevio.fuel.TaltazoTransactionsPresenter
import com.ixlevio.fuel.InstallationCertificateFragment
import com.ixlevio.helpdesk.fragment.SupportTicketFragment
import com.ixlevio.landing.cardfragment.viewModels.CardListFragmentViewModel
import com.ixlevio.landing.dashboard.wallet.BaseWalletViewController
import com.ixlevio.landing.vehiclefragment.fragment.NoTrackingDeviceFragment
import com.ixlevio.maintenanceReminders.fragments.ServiceScheduleDetailFragment
import com.ixlevio.maintenanceReminders.viewModel.ServiceRecordActivityViewModel
import com.ixlevio.newReports.service.ReportDownloadService
import com.ixlevio.notification.NotificationWorker
import com.ixlevio.notification.fcm.LocoFcmListenerService
import com.ixlevio.onboarding.activities.SelectRegionActivity
import com.ixlevio.reports.input.InputReportFragmentController
import com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel
import com.ixlevio.sensor.viewmodels.SensorInformationViewModel
import com.ixlevio.splash.SplashActivity
import com.ixlevio.user.login.SubLoginActivity
import com.ixlevio.vehicle1.activity.VehicleIconDetailActivity
import com.ixlevio.vehicle1.controllers.DriverConsignerController
import com.ixlevio.vehicle1.controllers.VehicleControlController
import com.ixlevio.vehicle1.location.fragment.LocationFragmentViewModel
import com.ixlevio.vehicle1.viewModels.VehicleIconDetailsActivityViewModel
import com.ixlevio.wallet.PassbookDownloadService
import com.ixlevio.wallet.fragment.BasePassbookController
import com.ixlevio.wallet.fragment.YesWalletController
import com.ixlevio.webview.drivinglicense.DrivingLicenseWebActivity
import copper.CopperTarget
import coral.CoralClient
import coral.CoralConsumer
import coral.CoralReceiver
import coral.CoralTarget
import cream.CreamTarget
import crimson.CrimsonTarget
import cyan.CyanClient
import cyan.CyanConsumer
import cyan.CyanEntry
import cyan.CyanHolder
import cyan.CyanHost
import cyan.CyanItem
import cyan.CyanMember
import cyan.CyanReceiver
import cyan.CyanTarget
import cyan.CyanUnit
import denim.DenimTarget
import ebony.EbonyTarget
import emerald.EmeraldTarget
import fuchsia.FuchsiaClient
import fuchsia.FuchsiaConsumer
import fuchsia.FuchsiaReceiver
import fuchsia.FuchsiaTarget
import garnet.GarnetTarget
import ginger.GingerTarget
import golden.GoldenClient
import golden.GoldenConsumer
import golden.GoldenHolder
import golden.GoldenReceiver
import golden.GoldenTarget
import graphite.GraphiteTarget
import hazel.HazelTarget
import honey.HoneyTarget
import indigo.IndigoClient
import indigo.IndigoConsumer
import indigo.IndigoTarget
import ivory.IvoryTarget
import jade.JadeClient
import jade.JadeConsumer
import jade.JadeTarget
import khaki.KhakiTarget
import lavender.LavenderTarget
import lemon.LemonClient
import lemon.LemonConsumer
import lemon.LemonReceiver
import lemon.LemonTarget
import lilac.LilacClient
import lilac.LilacTarget
import lime.LimeClient
import lime.LimeConsumer
import lime.LimeTarget
import magenta.MagentaClient
import magenta.MagentaConsumer
import magenta.MagentaHolder
import magenta.MagentaHost
import magenta.MagentaItem
import magenta.MagentaMember
import magenta.MagentaReceiver
import magenta.MagentaTarget
import magenta.MagentaUnit
import mahogany.MahoganyTarget
import maroon.MaroonTarget
import mauve.MauveTarget
import mint.MintClient
import mint.MintTarget
import mustard.MustardTarget
import navy.NavyTarget
import injection.NotificationViewModel
import ochre.OchreClient
import ochre.OchreTarget
import olive.OliveClient
import olive.OliveConsumer
import olive.OliveHolder
import olive.OliveReceiver
import olive.OliveTarget
import onyx.OnyxTarget
import opal.OpalTarget
import orchid.OrchidTarget
import peach.PeachClient
import peach.PeachTarget
import pearl.PearlTarget
import pewter.PewterTarget
import pine.PineTarget
import plum.PlumTarget
import renewal.RenewalContactFragment
import rose.RoseTarget
import ruby.RubyModule
import ruby.RubySubcomponent
import rust.RustTarget
import saffron.SaffronTarget
import sage.SageClient
import sage.SageConsumer
import sage.SageReceiver
import sage.SageTarget
import salmon.SalmonTarget
import sandy.SandyTarget
import sapphire.SapphireTarget
import scarlet.ScarletTarget
import sepia.SepiaTarget
import sienna.SiennaTarget
import silver.SilverTarget
import slate.SlateTarget
import smoke.SmokeTarget
import tangerine.TangerineTarget
import taupe.TaupeTarget
import teal.TealClient
import teal.TealTarget
import topaz.TopazModule
import topaz.TopazSubcomponent
import turquoise.TurquoiseTarget
import umber.UmberTarget
import vanilla.VanillaModule
import vanilla.VanillaSubcomponent
import violet.VioletModule
import violet.VioletSubcomponent

/**
 * Only a parent component can create this subcomponent; its graph is that parent's bindings plus
 * those of the two listed modules, and a key already bound in the parent cannot be bound again
 * here, since Dagger has no overriding.
 */
@Subcomponent(modules = [InjectorModule::class, app.prefs.PrefsProvider::class])
interface ComponentInjector {
    fun injectDependency(target: AmberTarget)
    fun injectDependency(target: AzureTarget)
    fun injectDependency(target: TaltazoCardHolder)
    fun injectDependency(target: BeigeTarget)
    /**
     * Dagger does not construct the objects passed to these overloads; an object built elsewhere,
     * such as by the Android framework, has its injected members unset until it is passed through
     * its overload, so any read before that call finds them uninitialized.
     */
    fun injectDependency(target: SubLoginActivity)
    fun injectDependency(target: BronzeTarget)
    fun injectDependency(target: CobaltTarget)
    fun injectDependency(target: DrivingLicenseWebActivity)
    fun injectDependency(target: CoralClient)
    fun injectDependency(target: CrimsonTarget)
    fun injectDependency(target: CyanTarget)
    fun injectDependency(target: AllVehicleMapActivity)
    fun injectDependency(target: CyanUnit)
    /**
     * Calling an overload twice on the same instance runs injection again and overwrites every
     * injected member; unscoped bindings then hand out new objects, while scoped ones return the
     * instance already held by their component.
     */
    fun injectDependency(target: VehicleStateDataManager)
    fun injectDependency(target: EbonyTarget)
    fun injectDependency(target: EmeraldTarget)
    fun injectDependency(target: GoldenReceiver)
    fun injectDependency(target: IndigoConsumer)
    fun injectDependency(target: IvoryTarget)
    fun injectDependency(target: CyanEntry)
    fun injectDependency(target: JadeTarget)
    fun injectDependency(target: LavenderTarget)
    fun injectDependency(target: TaltaZoDataManager)
    fun injectDependency(target: LemonClient)
    fun injectDependency(target: LilacTarget)
    fun injectDependency(target: LimeConsumer)
    fun injectDependency(target: MagentaUnit)
    fun injectDependency(target: TaltazoConfirmDialog)
    fun injectDependency(target: TaltazoVehicleDetailsFragmentViewModel)
    fun injectDependency(target: NotificationViewModel)
    fun injectDependency(target: MaroonTarget)
    fun injectDependency(target: MintClient)
    fun injectDependency(target: NavyTarget)
    fun injectDependency(target: MagentaHolder)
    fun injectDependency(target: LocoFcmListenerService)
    fun injectDependency(target: OchreClient)
    fun injectDependency(target: VehicleControlController)
    fun injectDependency(target: OliveReceiver)
    fun injectDependency(target: CoralConsumer)
    fun injectDependency(target: OrchidTarget)
    fun injectDependency(target: PeachTarget)
    fun injectDependency(target: PearlTarget)
    fun injectDependency(target: PrepaidCardDataManager)
    fun injectDependency(target: PlumTarget)
    fun injectDependency(target: CyanHost)
    fun injectDependency(target: JadeClient)
    fun injectDependency(target: SensorDataManager)
    /**
     * Subcomponent factory method: each call returns a new RubySubcomponent that can use every
     * binding of this injector plus those of the given module, while the child's own bindings stay
     * invisible here. Objects scoped to that child live as long as the returned instance, so
     * callers that want them shared must keep and reuse it. Non-static provision methods of the
     * module run on the very instance passed in, and Kotlin's non-null parameter type keeps null
     * out.
     */
    fun plus(module: RubyModule): RubySubcomponent
    fun injectDependency(target: LocoBaseActivity)
    fun injectDependency(target: RustTarget)
    fun injectDependency(target: LemonTarget)
    fun injectDependency(target: LilacClient)
    fun injectDependency(target: AttachTaltazoDialogFragment)
    fun injectDependency(target: CyanClient)
    fun injectDependency(target: MagentaTarget)
    fun injectDependency(target: SaffronTarget)
    fun injectDependency(target: CyanConsumer)
    fun injectDependency(target: InputReportFragmentController)
    fun injectDependency(target: AlertsFilterFragment)
    fun injectDependency(target: CyanHolder)
    fun injectDependency(target: SageReceiver)
    /**
     * When an argument's static type is a subtype of two listed types, Kotlin picks the more
     * specific one if one extends the other, and otherwise reports the call as ambiguous; a cast
     * then chooses the overload, and with it which members get injected.
     */
    fun injectDependency(target: BasePassbookController)
    fun injectDependency(target: TaltazoTransactionsPresenter)
    fun injectDependency(target: InstallationCertificateFragment)
    fun injectDependency(target: SplashActivity)
    fun injectDependency(target: SalmonTarget)
    fun injectDependency(target: BaseWalletViewController)
    fun injectDependency(target: SandyTarget)
    fun injectDependency(target: LocoPrimaryButton)
    fun injectDependency(target: ScarletTarget)
    fun injectDependency(target: SepiaTarget)
    fun injectDependency(target: OchreTarget)
    fun injectDependency(target: CoralReceiver)
    fun injectDependency(target: SiennaTarget)
    fun injectDependency(target: SilverTarget)
    fun injectDependency(target: DriversDataManager)
    fun injectDependency(target: CoralTarget)
    fun injectDependency(target: SupportTicketFragment)
    fun injectDependency(target: ServiceScheduleDetailFragment)
    fun injectDependency(target: LocationFragmentViewModel)
    fun injectDependency(target: OliveClient)
    fun injectDependency(target: PeachClient)
    fun injectDependency(target: SlateTarget)
    fun injectDependency(target: TealClient)
    fun injectDependency(target: ContactInfoCustomView)
    fun injectDependency(target: GoldenTarget)
    fun injectDependency(target: GoldenConsumer)
    fun injectDependency(target: CardListFragmentViewModel)
    fun injectDependency(target: VehicleIconDetailActivity)
    fun injectDependency(target: LemonReceiver)
    fun injectDependency(target: RenewalContactFragment)
    /**
     * Same contract as plus(RubyModule): a new TopazSubcomponent per call, fed by this injector's
     * graph and the passed module.
     */
    fun plus(module: TopazModule): TopazSubcomponent
    fun injectDependency(target: MagentaClient)
    fun injectDependency(target: CeruleanTarget)
    fun injectDependency(target: WalletManagerHolder)
    fun injectDependency(target: UmberTarget)
    /**
     * Two children created from this injector, such as a VioletSubcomponent and a
     * TopazSubcomponent, do not see each other's bindings; only ancestors' bindings flow down to
     * them.
     */
    fun plus(module: VioletModule): VioletSubcomponent
    fun injectDependency(target: NotificationWorker)
    fun injectDependency(target: BurgundyTarget)
    fun injectDependency(target: MagentaHost)
    fun injectDependency(target: TaltazoVehicleClassFragmentViewModel)
    /**
     * Calling this factory again gives a second VanillaSubcomponent whose scoped objects are
     * separate from the first one's.
     */
    fun plus(module: VanillaModule): VanillaSubcomponent
    fun injectDependency(target: LemonConsumer)
    fun injectDependency(target: MagentaMember)
    fun injectDependency(target: JadeConsumer)
    fun injectDependency(target: MintTarget)
    fun injectDependency(target: OliveConsumer)
    fun injectDependency(target: ServiceRecordActivityViewModel)
    fun injectDependency(target: CharcoalTarget)
    fun injectDependency(target: DriverConsignerController)
    fun injectDependency(target: ChestnutTarget)
    fun injectDependency(target: TealTarget)
    fun injectDependency(target: TaupeTarget)
    fun injectDependency(target: LoadMoneyRequestViewModel)
    fun injectDependency(target: CopperTarget)
    fun injectDependency(target: CyanMember)
    fun injectDependency(target: IndigoTarget)
    /**
     * Each overload resolves only the bindings its type's injected members request, so injecting
     * one target creates no objects for any other; an unscoped binding requested by two targets
     * yields a separate object for each.
     */
    fun injectDependency(target: DataManager)
    fun injectDependency(target: CreamTarget)
    fun injectDependency(target: DenimTarget)
    fun injectDependency(target: FuchsiaReceiver)
    fun injectDependency(target: GarnetTarget)
    fun injectDependency(target: CyanItem)
    fun injectDependency(target: GingerTarget)
    fun injectDependency(target: DriversFragmentController)
    fun injectDependency(target: GraphiteTarget)
    fun injectDependency(target: SageClient)
    fun injectDependency(target: SageConsumer)
    fun injectDependency(target: GoldenHolder)
    fun injectDependency(target: TaltazoApplicationPresenter)
    fun injectDependency(target: OliveTarget)
    fun injectDependency(target: PassbookDownloadService)
    fun injectDependency(target: FuchsiaClient)
    fun injectDependency(target: FuchsiaTarget)
    fun injectDependency(target: HazelTarget)
    fun injectDependency(target: KhakiTarget)
    fun injectDependency(target: MauveTarget)
    fun injectDependency(target: SelectPaymentModeViewModel)
    fun injectDependency(target: HoneyTarget)
    fun injectDependency(target: MahoganyTarget)
    fun injectDependency(target: MustardTarget)
    fun injectDependency(target: OnyxTarget)
    fun injectDependency(target: FuelStatisticsViewModel)
    fun injectDependency(target: TaltazoBlockLimitHolder)
    fun injectDependency(target: OpalTarget)
    fun injectDependency(target: PewterTarget)
    fun injectDependency(target: LimeTarget)
    fun injectDependency(target: MagentaConsumer)
    fun injectDependency(target: MagentaReceiver)
    fun injectDependency(target: PineTarget)
    fun injectDependency(target: PhoneNumberController)
    fun injectDependency(target: SelectRegionActivity)
    fun injectDependency(target: IndigoClient)
    fun injectDependency(target: YesWalletController)
    fun injectDependency(target: RoseTarget)
    fun injectDependency(target: VehicleIconDetailsActivityViewModel)
    fun injectDependency(target: SapphireTarget)
    fun injectDependency(target: NoTrackingDeviceFragment)
    fun injectDependency(target: SmokeTarget)
    fun injectDependency(target: SageTarget)
    fun injectDependency(target: FuchsiaConsumer)
    fun injectDependency(target: ReportDownloadService)
    fun injectDependency(target: TurquoiseTarget)
    fun injectDependency(target: GoldenClient)
    fun injectDependency(target: CyanReceiver)
    fun injectDependency(target: MagentaItem)
    /**
     * A fragment or activity the system recreates is a new object and must go through its overload
     * again; injected members are not carried over from the previous instance.
     */
    fun injectDependency(target: SelectRecipientsFragment)
    fun injectDependency(target: TangerineTarget)
    fun injectDependency(target: AddDeliveryAddressViewModel)
    fun injectDependency(target: LimeClient)
    fun injectDependency(target: ConsentAgreementsCustomTextView)
    fun injectDependency(target: OliveHolder)
    /**
     * Adding a target type means adding an overload here: without one, a call with that type fails
     * to compile, or, when a listed supertype matches, injects only that supertype's members.
     */
    fun injectDependency(target: SensorInformationViewModel)

    /** The injectors built on this one, each from its own module. */
    fun injectDependency4(module: app.moneyrequest.injection.MoneyRequestModule): app.moneyrequest.injection.MoneyRequestInjector
    /**
     * Dagger accepts a component method that takes a module and returns a type other than its
     * argument only as a subcomponent factory, so VehicleInjector is a child of this injector and
     * the passed TimestampHolder serves as its module; each call builds a new child.
     */
    fun injectDependency6(module: vehicle.injection.TimestampHolder): vehicle.injection.VehicleInjector
    /**
     * The numbers in these method names change nothing in the generated code; Dagger goes only by
     * parameter and return types.
     */
    fun injectDependency7(module: scoped.ScopedModule): scoped.ScopedInjector
    /**
     * Scoped objects in the returned listener's graph are shared only through that one instance; a
     * second call yields an independent graph with fresh scoped objects.
     */
    fun injectDependency8(module: listeners.UserPropertyModule): listeners.UserPropertyListener
}
