/*
 * Pairs a name with the PickupIntent it carries.
 */
package no.callelor.feltlogger.plan

data class PickPickupLocation(
    val name: String,
    val intent: PickupIntent
)
