/*
 * Five ItemFilter implementations, each keeping a Document whose entityType equals one fixed
 * string. The match is exact and case-sensitive, and a null entityType matches none of them.
 */
package filters

import com.ixlevio.common.base.ItemFilter
import com.ixlevio.documents.models.Document

/** Keeps the documents of vehicles. */
class VehicleFilter : ItemFilter<Document> {
    override fun matches(item: Document): Boolean = item.entityType == "vehicle"
}

/** Keeps the documents of drivers. */
class DriverFilter : ItemFilter<Document> {
    override fun matches(item: Document): Boolean = item.entityType == "driver"
}

/** Keeps the documents of consigners (companies). */
class ConsignerFilter : ItemFilter<Document> {
    /**
     * Consigners are kept under the entity type string company.
     */
    override fun matches(item: Document): Boolean = item.entityType == "company"
}

/** Keeps the documents of users. */
class UserFilter : ItemFilter<Document> {
    override fun matches(item: Document): Boolean = item.entityType == "user"
}

/** Keeps the documents of no particular entity. */
class OtherFilter : ItemFilter<Document> {
    /**
     * The string is plural here, unlike the singular vehicle, driver and user.
     */
    override fun matches(item: Document): Boolean = item.entityType == "others"
}
