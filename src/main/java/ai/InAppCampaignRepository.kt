/*
 * Repository contract for campaign display records, adding a lookup of a single record by id.
 */
package ai

import com.ixlevio.common.base.BaseRepository

interface InAppCampaignRepository : BaseRepository<InAppCampaignDbModel> {

    fun getDataById(id: Long?): InAppCampaignDbModel
}
