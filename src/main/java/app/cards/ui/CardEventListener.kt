/*
 * Dagger subcomponent interface with FragmentHolder as its module. Each method takes one object
 * and returns nothing, which Dagger treats as a members-injection method: it fills that object's
 * @Inject fields and methods. The method names do not change this behavior.
 */
package app.cards.ui

import dagger.Subcomponent

import money.AddRemoveMoneyFragment
import app.passbook3.CardHistory
import app.passbook3.CardStatus.CardStatusDetail
import app.cards.ui2.CardPassbookFragment
import app.cards.ui2.CardSettingFragment
import app.cards.ui2.CardDetailFragment
import money.CardSearch
import com.ixlevio.cards.controller.CardSettingController
import com.ixlevio.cards.passbook.CardPassbookController
import cards.detail.CardDetailViewHolder
import app.passbook3.CardStatus
import money.CardTransfer

/**
 * Bindings from FragmentHolder, such as the card_id Long, are visible only to objects injected
 * through this subcomponent. Those objects also see the bindings of its parent component.
 */
@Subcomponent(modules = [FragmentHolder::class])
interface CardEventListener {
    fun onCardPassbookOpened(fragment: CardPassbookFragment)
    fun onCardDetailsLoaded(viewHolder: CardDetailViewHolder)
    fun onCardSettingsOpened(controller: CardSettingController)
    fun onPassbookOpened(controller: CardPassbookController)
    fun onCardRequestSent(fragment: CardSettingFragment)
    fun onCardStatusChanged(cardStatus: CardStatus)
    fun onCardAlertShown(fragment: CardDetailFragment)
    fun onCardStatusDetailsShown(status: CardStatusDetail?)
    fun onCardFilterSelected(fragment: AddRemoveMoneyFragment)
    fun onCardSearchChanged(cardSearch: CardSearch)
    fun onCardHistoryOpened(cardHistory: CardHistory)
    fun onCardTransferStarted(cardTransfer: CardTransfer)
}
