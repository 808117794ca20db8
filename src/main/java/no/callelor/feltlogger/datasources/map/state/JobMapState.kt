/*
 * Job map state for one organization and order, minimized whenever its sheet mode is not Full.
 */
package no.callelor.feltlogger.datasources.map.state

data class JobMapState(
    val orgNum: String,
    val orderId: String,
    val sheet: MapMode = MapMode.Full
) : LoadedState(sheet != MapMode.Full) {
    override fun toString(): String = "Job(orgNum=$orgNum, orderId=$orderId, sheet=$sheet)"
}
