/*
 * Supplies a two-tab pager for one vehicle's reports: tab 0 shows a movement page and tab 1 an
 * input page, both built with the current vehicle id. Changing the vehicle only takes effect once
 * the pager recreates its pages.
 */
package app.reports.ui2

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.report.movement.MovementPagerFragment
import com.ixlevio.R
import input.InputPagerFragment

class ReportsPagerAdapter constructor(
    fm: FragmentManager,
    private var vehicleId: Long
) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles: MutableList<String> = ArrayList()

    init {
        // Dependency injection runs before the titles are built.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
        // Title order must match getItem: index 0 is movement and index 1 is input.
        titles.add(ViewUtils.getString(this, R.string.movement_title))
        titles.add(ViewUtils.getString(this, R.string.input_title))
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        super.destroyItem(container, position, item)
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        // Any position other than 1 falls through to the movement page.
        return if (position == 1) {
            InputPagerFragment.newInstance(vehicleId)
        } else {
            MovementPagerFragment.newInstance(vehicleId)
        }
    }

    /**
     * Only stores the id; pages built from now on get it, while pages already built keep the old
     * one.
     */
    fun setVehicleId(vehicleId: Long) {
        this.vehicleId = vehicleId
    }

    /**
     * Returning POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged,
     * so a new vehicleId set through setVehicleId reaches the fragments.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
