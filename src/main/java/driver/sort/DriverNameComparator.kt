package driver.sort

import com.ixlevio.common.base.ListSorter
import com.ixlevio.drivers.model.base.DriverModel
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Orders drivers by name, putting a leading number first, so "2 Ram" sorts before "10 Ram" when
 * both names start with digits.
 */
class DriverNameComparator(
    private val mSorterType: ListSorter<*>
) : Comparator<DriverModel> {

    private fun compareNumericPrefix(a: String, b: String): Int {
        // Regex to find a number at the beginning of a string
        val pattern = Pattern.compile("^\\d+")

        // Extract numeric prefix from a
        val aMatcher: Matcher = pattern.matcher(a)
        val aNum = if (aMatcher.find()) aMatcher.group().toLong() else null

        // Extract numeric prefix from b, only when a has one
        val bMatcher: Matcher = pattern.matcher(b)
        // b is matched only when a has a prefix; if either lacks one, plain string order decides.
        val bNum = if (aNum != null && bMatcher.find()) bMatcher.group().toLong() else null

        // If both have a numeric prefix, compare them numerically
        return if (aNum != null && bNum != null) {
            val cmp = aNum.compareTo(bNum)
            // Equal prefixes such as "07 A" and "7 B" fall back to full string order to break the
            // tie.
            if (cmp != 0) cmp else a.compareTo(b)
        } else {
            // If either doesn't have a prefix, fallback to normal alphabetical compare
            a.compareTo(b)
        }
    }

    override fun compare(a: DriverModel?, b: DriverModel?): Int {
        // Any other sorter type treats every pair as equal, leaving the list order unchanged.
        if (mSorterType is DriverNameSortType) {
            val nameA = a?.name
            val nameB = b?.name
            return if (nameA != null && nameB != null) {
                compareNumericPrefix(nameA, nameB)
            } else 0
        }
        return 0
    }
}
