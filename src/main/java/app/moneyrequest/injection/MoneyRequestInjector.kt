/*
 * Declares a Dagger subcomponent whose bindings come from MoneyRequestModule. Each method is a
 * members-injection method: it fills the @Inject fields and methods of the instance passed in.
 * Callers obtain this subcomponent from its parent and call the method that matches their type.
 */
package app.moneyrequest.injection

import dagger.Subcomponent

import com.ixlevio.dashboard.moneyrequest.fragment.CheckPaymentLoadingFragment
import com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestFragment
import dashboard.DashboardViewModel
import dashboard.prisavel.PrisaVelController
import dashboard.prisavel.CheckoutComponent
import dashboard2.DashboardFragment
import app.vehicle.adapter.VehicleConfigAdapter
import performance.ReportComponent

/**
 * As a subcomponent it can also resolve bindings from the parent component that creates it.
 */
@Subcomponent(modules = [MoneyRequestModule::class])
interface MoneyRequestInjector {
    fun injectHomeDependencies(viewModel: DashboardViewModel)
    fun injectTransactionFragment(fragment: DashboardFragment)
    fun injectWalletDependencies(adapter: VehicleConfigAdapter)
    fun injectPaymentDependencies(controller: PrisaVelController)

    fun injectLoadMoneyRequestFragment(fragment: LoadMoneyRequestFragment)
    fun injectReportDependencies(component: ReportComponent)

    fun injectCheckoutDependencies(checkoutComponent: CheckoutComponent)
    fun injectCheckPaymentLoadingFragment(fragment: CheckPaymentLoadingFragment)
}
