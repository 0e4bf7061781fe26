/*
 * Shows Subscription items as cards in a paginated list and gives them one shared popup menu with
 * edit and delete entries. Each card shows the alert name, an optional entity-type label and
 * count, and optional details. Views whose data is null or empty are hidden. Tapping a card passes
 * its subscription to subscriptionClickListener. Tapping the card's option button first passes the
 * subscription to subscriptionMenuOpenedListener and then shows the shared menu under the button.
 * Because a menu selection reaches onMenuItemClickListener with only the menu item, that first
 * call is what ties the selection to a subscription.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.Subscription
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.common.customviews.powermenu.CustomPowerMenu
import com.ixlevio.common.customviews.powermenu.PowerMenuPosition
import menu.ActionEventSource
import menu.PowerMenuItem
import menu.MenuItemModel
import menu.PowerMenuItemRenderer
import app.databinding.SubscriptionCardsItemBinding
import app.recycler.BaseViewHolder
import app.extensions.capitalizeFirst
import app.extensions.hide
import app.extensions.getAppString
import app.extensions.setTextOrHide
import app.extensions.setVisible
import app.extensions.show

class SubscriptionAdapter(
    private var subscriptionMenuOpenedListener: (Subscription) -> Unit,
    private var subscriptionClickListener: (Subscription) -> Unit,
    private val onMenuItemClickListener: ActionEventSource<MenuItemModel>
) :
    BasePaginatedListAdapter<Subscription>() {

    /**
     * Built lazily on first access, which happens when powerMenu is first built. The id string
     * tells the edit entry apart from delete in the shared click listener.
     */
    private val editMenuItem: MenuItemModel by lazy {
        MenuItemModel(
            null,
            title = getAppString(R.string.edit_text)
                .capitalizeFirst(),
            id = "SUBSCRIPTION_EDIT"
        )
    }

    private val deleteMenuItem: MenuItemModel by lazy {
        MenuItemModel(
            null,
            title = getAppString(R.string.delete)
                .capitalizeFirst(),
            id = "SUBSCRIPTION_DELETE"
        )
    }

    /**
     * A single popup serves every row, so it carries no per-row data. The row is reported
     * separately before the popup is shown.
     */
    private val powerMenu: CustomPowerMenu<*, out PowerMenuItem<*>> by lazy {
        CustomPowerMenu.PowerMenuBuilder(
            LocoApplication.getInstance(),
            PowerMenuItemRenderer()
        )
            .setShowBackground(false)
            .setPosition(PowerMenuPosition.SHOWUP_TOP_RIGHT)
            .setOnMenuItemClickListener(onMenuItemClickListener)
            .addItem(editMenuItem)
            .addItem(deleteMenuItem)
            .build()
    }

    /**
     * Closes the shared popup. Nothing in this adapter calls it, so the host is responsible for
     * dismissing it.
     */
    fun dismissPowerMenu() = powerMenu.dismiss()

    override fun createItemViewHolder(
        layoutId: Int,
        viewType: View,
        parent: ViewGroup
    ): BaseViewHolder<Subscription> {
        val itemBinding =
            SubscriptionCardsItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return SubscriptionViewHolder(itemBinding)
    }

    override fun getItemLayoutId(position: Int): Int = R.layout.item_subscription_cards

    inner class SubscriptionViewHolder(private val binding: SubscriptionCardsItemBinding) :
        BaseViewHolder<Subscription>(binding.root) {

        override fun setListeners() {

        }

        override fun setData(subscription: Subscription) {
            binding.subscriptionTitleTv.setText(subscription.alertName)
            // With no entity type, the label is hidden. Otherwise the type is formatted through
            // the str_colon resource.
            subscription.alertNotificationTopic?.entityType?.let {
                binding.entityCountTitleTv.show()
                binding.entityCountTitleTv.setText(
                    String.format(
                        binding.root.context.getString(R.string.str_colon),
                        it
                    )
                )
            } ?: binding.entityCountTitleTv.hide()

            // A null count hides the view; otherwise the number is shown as text.
            binding.entityCountTv.setTextOrHide(subscription.alertNotificationTopic?.entityCount?.toString())
            binding.subscriptionsDetailTitleTv.setText(
                String.format(
                    binding.root.context.getString(R.string.str_colon),
                    binding.root.context.getString(R.string.details)
                )
            )
            // The details heading follows the details text, so both are shown only for non-empty
            // details.
            binding.subscriptionsDetailTitleTv.setVisible(!subscription.alertDetails.isNullOrEmpty())
            binding.subscriptionsDetailTv.setTextOrHide(subscription.alertDetails)

            binding.root.setOnClickListener {
                subscriptionClickListener.invoke(subscription)
            }

            // The listener is set again on every bind, replacing the one from the row's previous
            // item.
            setMenuClickListener()

        }

        private fun setMenuClickListener() {
            binding.subscriptionOptionMenuButton.setOnClickListener {
                // The item is looked up by the holder's position at click time rather than
                // captured when the row was bound.
                val itemData = getItem(bindingAdapterPosition)
                subscriptionMenuOpenedListener.invoke(itemData)
                powerMenu.contentView.requestLayout()
                powerMenu.showAsDropDown(it)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Subscription>, position: Int) {
        // Binding is delegated entirely to the holder's setData.
        holder.setData(getItem(position))
    }
}
