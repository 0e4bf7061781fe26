package app.cards.ui

import dagger.Module
import dagger.Provides
import javax.inject.Named

import androidx.fragment.app.FragmentManager
import com.ixlevio.common.base.BaseFragment3

/**
 * Wraps a fragment so callers get its fragment manager without holding the fragment; extraId is
 * optional and may be null.
 */
@Module
class FragmentHolder(private val mBaseFragment: BaseFragment3, val extraId: Long?) {
    /**
     * Returns whatever the wrapped fragment reports, which may be null when it is not attached.
     */
    fun getFragmentManager(): FragmentManager? {
        return mBaseFragment.getFragmentManager()
    }

    /** The card the detail screen shows (extraId), for its passbook, settings and header. */
    @Provides
    @Named("card_id")
    fun provideCardId(): Long = extraId ?: 0L
}
