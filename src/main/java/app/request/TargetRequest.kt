/*
 * Declares a request bound to an Analytics target and a UUID.
 */
package app.request

import java.util.UUID
import target.Analytics

class TargetRequest(
    requestId:UUID,
    private val target: Analytics<*>,
) : ViewExtensions
