/*
 * Sort option that orders documents by expiry date, latest first.
 */
package documents

import com.ixlevio.common.base.ListSorter
import com.ixlevio.documents.models.Document

class ExpiryDateSortOption : ListSorter<Document>() {

    override fun createComparator(): Comparator<Document> {
        return DocumentComparator(this)
    }

}
