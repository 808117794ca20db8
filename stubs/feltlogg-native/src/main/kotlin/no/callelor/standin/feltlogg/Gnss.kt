package no.callelor.standin.feltlogg

import java.io.File
import java.util.Base64
import no.callelor.common.FixStatus
import no.callelor.common.LocationData
import no.callelor.common.LocationStatus
import no.callelor.common.PBLocationCallback

/**
 * Stands in for the native core's serial GNSS receiver: reads NMEA sentences from the port it is
 * given (a serial device or a pseudo-terminal; the baud rate is the port's own) and sends each
 * position (GGA, with speed and course from the last RMC) through the location callback. A port
 * that cannot be opened or read is reported as a stopped receiver with a connection or read error.
 * The reader waits for a whole line before it reads, so a stop (an interrupt) ends it at once,
 * even on a port that has gone quiet.
 */
object Gnss {
    @Volatile
    private var reader: Thread? = null

    @Synchronized
    fun start(port: String, baud: Int) {
        stop()
        reader = Thread({ read(port) }, "feltlogg-stand-in-gnss $port@$baud").apply { isDaemon = true }
        reader?.start()
    }

    /** Stops the current receiver; its reader closes the port when it sees the interrupt. */
    @Synchronized
    fun stop() {
        reader?.interrupt()
        reader = null
    }

    private fun read(port: String) {
        val input = try {
            File(port).inputStream().bufferedReader(Charsets.US_ASCII)
        } catch (e: Exception) {
            send(LocationStatus(isRunning = false, fixStatus = FixStatus.connectionError), null)
            return
        }
        if (Thread.currentThread() != reader) return input.close()
        var speed = 0.0
        var course = 0.0
        try {
            input.use {
                while (!Thread.currentThread().isInterrupted) {
                    if (!it.ready()) {
                        try { Thread.sleep(POLL_MILLIS) } catch (e: InterruptedException) { break }
                        continue
                    }
                    val fields = sentence(it.readLine() ?: break) ?: continue
                    when (fields[0].drop(2)) {
                        "RMC" -> if (fields.size > 8) {
                            speed = (fields[7].toDoubleOrNull() ?: 0.0) * KNOTS_TO_MS
                            course = fields[8].toDoubleOrNull() ?: course
                        }
                        "GGA" -> if (fields.size > 9) gga(fields, speed, course)
                    }
                }
            }
        } catch (e: Exception) {
            if (!Thread.currentThread().isInterrupted) send(LocationStatus(isRunning = false, fixStatus = FixStatus.readError), null)
        }
    }

    private fun gga(f: List<String>, speed: Double, course: Double) {
        val quality = f[6].toIntOrNull() ?: 0
        val lat = degrees(f[2], f[3])
        val lng = degrees(f[4], f[5])
        if (quality == 0 || lat == null || lng == null) {
            send(LocationStatus(isRunning = true, fixStatus = FixStatus.noFix), null)
            return
        }
        val hdop = f[8].toDoubleOrNull() ?: 0.0
        val data = LocationData(
            lat = lat, lng = lng, altitude = f[9].toDoubleOrNull() ?: 0.0, speed = speed, direction = course,
            horizontalAccuracy = hdop * UERE_METRES, verticalAccuracy = hdop * UERE_METRES * 1.5,
            epochSeconds = System.currentTimeMillis() / 1000.0,
        )
        send(LocationStatus(isRunning = true, fixStatus = FixStatus.success), data)
    }

    /** The fields of an NMEA sentence whose checksum is right, or null. */
    private fun sentence(line: String): List<String>? {
        val star = line.lastIndexOf('*')
        if (!line.startsWith("$") || star < 0) return null
        val body = line.substring(1, star)
        val sum = body.fold(0) { acc, c -> acc xor c.code }
        if (line.substring(star + 1).trim().toIntOrNull(16) != sum) return null
        return body.split(',')
    }

    /** ddmm.mmmm with N/S or E/W in decimal degrees. */
    private fun degrees(value: String, hemisphere: String): Double? {
        val v = value.toDoubleOrNull() ?: return null
        val deg = (v / 100).toInt() + (v % 100) / 60
        return if (hemisphere == "S" || hemisphere == "W") -deg else deg
    }

    private fun send(status: LocationStatus, data: LocationData?) =
        FeltloggStandIn.emitLocation(Base64.getEncoder().encodeToString(PBLocationCallback(status, data).encode()))

    private const val KNOTS_TO_MS = 0.514444
    private const val UERE_METRES = 5.0
    private const val POLL_MILLIS = 50L
}
