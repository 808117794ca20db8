/*
 * Wraps an ordered list of ProductLines entries for one location.
 */
package no.callelor.feltlogger.plan

data class PickupLocation(
    val productLinesList: List<ProductLines>
)
