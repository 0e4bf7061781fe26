/*
 * Dagger subcomponent built with the ControllerRequest module. It creates a CardEventListener for
 * a FragmentHolder.
 */
package app.navigation

import dagger.Subcomponent

import app.cards.ui.CardEventListener
import app.cards.ui.FragmentHolder
import cardlist.CardListFragment
import listmodel.SortOptionSeventh

@Subcomponent(modules = [ControllerRequest::class])
interface ActionHandler {
    fun createController(listener: FragmentHolder): CardEventListener
    fun addListener(listener: SortOptionSeventh)
    fun removeListener(listener: CardListFragment)
}
