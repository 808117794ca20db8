/*
 * Holds a box whose machineType is a VehicleType, not createFeltBoks' String.
 */
package no.callelor.feature.admin.data

data class FeltBoks(val boxId: Long, val alias:String, val ssid: String, val password: String, val machineType: VehicleType)
