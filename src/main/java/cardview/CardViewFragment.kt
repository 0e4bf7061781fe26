// Injection target of app.di.AppComponent2.injectCardView; nothing else in the tree names it, so it has no members.
package cardview

/**
 * Declares no Fragment supertype and holds no state or behaviour.
 */
class CardViewFragment
