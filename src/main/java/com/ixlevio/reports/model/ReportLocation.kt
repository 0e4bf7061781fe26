package com.ixlevio.reports.model

/**
 * Where an asset report reading was taken.
 */
class ReportLocation
