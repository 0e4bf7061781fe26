/*
 * Orders Document items for the three sort options, choosing a rule by the runtime type of the
 * option it was given.
 */
package documents

import app.extensions.normalizeName
import com.ixlevio.common.base.ListSorter
import com.ixlevio.documents.models.Document

class DocumentComparator(private val sortOption: ListSorter<*>) : Comparator<Document> {

    override fun compare(document1: Document, document2: Document): Int {
        try {
            when (sortOption) {
                is LastModifiedSortOption -> {
                    // Operands are swapped to give descending order, most recent first. A null
                    // date counts as later than every date, and two null dates as equal.
                    return if (document1.lastModified != null && document2.lastModified != null) {
                        document2.lastModified!!.compareTo(document1.lastModified!!)
                    } else {
                        (document2.lastModified == null).compareTo(document1.lastModified == null)
                    }
                }

                is ExpiryDateSortOption -> {
                    // Uses the same rule as last modified: descending, and a null date sorts ahead
                    // of all dated items.
                    return if (document1.expiryDate != null && document2.expiryDate != null) {
                        document2.expiryDate!!.compareTo(document1.expiryDate!!)
                    } else {
                        (document2.expiryDate == null).compareTo(document1.expiryDate == null)
                    }
                }

                is NameSortOption -> {
                    val name1 = document1.name?.normalizeName()
                    val name2 = document2.name?.normalizeName()
                    // If either name is null, the pair compares as equal, so the order of unnamed
                    // items is not defined by name.
                    return if (name1 != null && name2 != null) {
                        name1.compareTo(name2)
                    } else {
                        0
                    }
                }

                else -> return 0
            }
        } catch (e: Exception) {
            // Any exception thrown while comparing makes the pair compare as equal instead of
            // propagating.
            return 0
        }

    }

}
