/*
 * Sort option that orders documents by last modified date, most recent first.
 */
package documents

import com.ixlevio.common.base.ListSorter
import com.ixlevio.documents.models.Document

class LastModifiedSortOption : ListSorter<Document>() {

    override fun createComparator(): Comparator<Document> {
        return DocumentComparator(this)
    }

}
