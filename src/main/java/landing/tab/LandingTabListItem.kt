package landing.tab

/**
 * A Data class to represent Landing Tab
 */
data class LandingTabListItem(
    var tabTag: String,
    var tabTitle: String,
    var deeplinkUrl: String? = null,
    var isPrimaryTab: Boolean? = null
)
