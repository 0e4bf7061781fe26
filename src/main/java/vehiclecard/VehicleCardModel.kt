package vehiclecard

import config.ConfigItem

/**
 * One row of the dashboard vehicle cards page (getDashboardVehicleCards): the paged form of the rows the dashboard
 * performance card shows (a vehicle id and its value, [ConfigItem]), listed by performance/ReportComponent.
 */
class VehicleCardModel : ConfigItem()
