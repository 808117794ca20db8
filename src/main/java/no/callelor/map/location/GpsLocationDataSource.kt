/*
 * Supplies map location updates from a LocationProvider subscription opened in onStart. Each
 * sample becomes a longitude/latitude point in spatial reference 4326. It is kept only if it moved
 * past the tolerance or, with a valid course, turned by at least the heading threshold. Kept fixes
 * go into a single atomic slot, and scheduleUpdate posts at most one JavaFX task at a time, which
 * publishes the newest fix. onStop calls reset, which clears the tracked state and cancels the
 * subscription.
 */
package no.callelor.map.location

import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.location.LocationDataSource

import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import javafx.application.Platform

import kotlin.math.abs

import no.callelor.common.model.location.FixType

class GpsLocationDataSource(
    private val provider: LocationProvider
) : LocationDataSource() {

    /**
     * Limit in degrees, checked separately for longitude and latitude.
     */
    private val tolerance = 0.00001
    private val headingThreshold = 2.0

    var lastPoint: Point? = null
        private set

    private var lastHeading: Double? = null
    private var subscription: Cancellable? = null
    private val pending = AtomicReference<PendingFix?>()
    private val scheduled = AtomicBoolean(false)

    override fun onStart() {
        subscription = provider.subscribe { sample ->
            val isLastKnown = sample.fixType == FixType.LastKnown
            val pt = Point(sample.position.longitude, sample.position.latitude, SpatialReference.create(4326))

            val hasHeading = sample.position.course >= 0
            val heading = sample.position.course

            // With no previous point, withinTolerance returns false, so the first sample after
            // start or reset always updates.
            val sameLocation = withinTolerance(pt.x, lastPoint?.x) && withinTolerance(pt.y, lastPoint?.y)
            val headingUnchanged = lastHeading?.let { abs(heading - it) < headingThreshold } ?: false
            // Example: a last heading of 90 and a course of 93 differ by 3, which is not under 2,
            // so an unmoved point still updates; a negative course never triggers one.
            val shouldUpdate = !sameLocation || (!headingUnchanged && hasHeading)

            if (shouldUpdate ) {
                val rawLoc = LocationDataSource.Location(
                    pt,
                    sample.position.accuracy.value,
                    sample.position.accuracy.value,
                    sample.position.speed,
                    if (hasHeading) heading else 0.0,
                    isLastKnown,
                    Calendar.getInstance()
                )
                // Overwrites any fix not yet published, so only the latest reaches the map.
                pending.set(PendingFix(rawLoc, heading.takeIf { hasHeading }))
                scheduleUpdate()
            }

            lastPoint = pt
            if (hasHeading) lastHeading = heading
        }
    }

    // Coalesces pending fixes into a single update on the JavaFX thread
    private fun scheduleUpdate() {
        if (!scheduled.compareAndSet(false, true)) {
            return
        }

        Platform.runLater {
            val fix = pending.getAndSet(null)
            // Cleared before publishing; a fix stored between the getAndSet and this line is
            // caught by the check below.
            scheduled.set(false)
            fix?.let {
                it.heading?.let(::updateHeading)
                updateLocation(it.location)
            }
            if (pending.get() != null) scheduleUpdate()
        }
    }

    private fun withinTolerance(value: Double, other: Double?): Boolean {
        return other?.let { abs(value - it) < tolerance } ?: false
    }

    override fun onStop() {
        reset()
    }

    fun reset() {
        lastPoint = null
        pending.set(null)
        scheduled.set(false)
        subscription?.cancel()
        subscription = null
    }
}
