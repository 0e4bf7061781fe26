package com.ixlevio.vehicle1.sharelocation.model

/**
 * Reply to a live location share link request.
 */
class ShareLocationResponse
