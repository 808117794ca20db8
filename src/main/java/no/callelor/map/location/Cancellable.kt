/*
 * Handle for a location subscription, cancelled by GpsLocationDataSource when it stops or resets.
 */
package no.callelor.map.location

interface Cancellable {

    fun cancel()
}
