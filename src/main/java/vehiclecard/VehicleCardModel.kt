package vehiclecard

/**
 * One row of the dashboard vehicle cards page (getDashboardVehicleCards). The repository only
 * passes the rows on; no field of a row is read in the tree yet.
 */
class VehicleCardModel
