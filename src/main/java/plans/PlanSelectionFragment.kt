// Injection target of app.di.AppComponent2.injectBanner; nothing else in the tree names it, so it has no members.
package plans

class PlanSelectionFragment
