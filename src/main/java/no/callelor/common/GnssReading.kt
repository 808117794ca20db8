package no.callelor.common

/** A reading from the machine's GNSS receiver, as the core's location callback sends it. */
typealias GnssReading = PBLocationCallback

fun GnssReading.status(): LocationStatus? = locationStatus
fun GnssReading.location(): LocationData? = locationData
fun LocationStatus.isRunning(): Boolean = isRunning
fun LocationStatus.fixStatus(): FixStatus = fixStatus

// The core's performance figures (DebugInfo).
fun DebugInfoResponse.cpuUsage(): String = cpuUsage
fun DebugInfoResponse.memoryUsage(): String = memoryUsage
fun DebugInfoResponse.goroutineCount(): String = numberOfGoRoutines
fun DebugInfoResponse.cpuCount(): String = numberOfCPUs
