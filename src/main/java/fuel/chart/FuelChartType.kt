/*
 * Gives each fuel chart series the label used for its data set.
 */
package fuel.chart

enum class FuelChartType(val label: String) {
    FUEL("fuel"),
    REFUEL("refuel"),
    FUEL_THEFT("fuel theft")
}
