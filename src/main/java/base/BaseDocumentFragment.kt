/*
 * Each subclass gives a title, which becomes the tracking screen name, and a setupViews step,
 * which the base's initViews2 hook runs.
 */
package base

import com.ixlevio.common.base.BaseNavigationFragment

/**
 * Base of the documents screens that add an entity: each names its screen for tracking and sets
 * up its views once the view is created.
 */
abstract class BaseDocumentFragment : BaseNavigationFragment() {

    abstract val screenTitle: String

    abstract fun setupViews()

    override fun provideScreenName(): String = screenTitle

    override fun initViews2() = setupViews()
}
