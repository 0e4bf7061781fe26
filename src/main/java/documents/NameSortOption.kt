/*
 * Sort option that orders documents by normalized name, in ascending order.
 */
package documents

import com.ixlevio.common.base.ListSorter
import com.ixlevio.documents.models.Document

class NameSortOption : ListSorter<Document>() {
    override fun createComparator(): Comparator<Document> {
        return DocumentComparator(this)
    }
}
