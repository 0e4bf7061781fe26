// Injection targets of app.detail.DetailPageCallbacks (onPageLoaded/onPageError/onNavigate); nothing else in the
// tree names them, so they have no members.
package app.alrovan

/**
 * Plain classes without the data modifier, so equality is reference identity.
 */
class PageData
class PageError
class NavigationRequest
