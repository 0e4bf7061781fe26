/*
 * Names a kind of data change: update, reset or none.
 */
package app.alertdetail

enum class DataChangeType { UPDATE, RESET, NONE }
