package com.ixlevio.taltazo.model

/**
 * Reply to the installation certificate download request.
 */
class TaltazoCertiDownloadResponse
