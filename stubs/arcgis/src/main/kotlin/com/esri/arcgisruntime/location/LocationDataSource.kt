// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.location.LocationDataSource (a
// source that a subclass starts and stops and that keeps the last location and heading given).
package com.esri.arcgisruntime.location

import com.esri.arcgisruntime.geometry.Point
import java.util.Calendar

abstract class LocationDataSource {

    var location: Location? = null
        private set
    var heading: Double = Double.NaN
        private set

    protected abstract fun onStart()

    protected abstract fun onStop()

    protected fun updateLocation(location: Location) {
        this.location = location
    }

    protected fun updateHeading(heading: Double) {
        this.heading = heading
    }

    class Location(
        val position: Point,
        val horizontalAccuracy: Double,
        val verticalAccuracy: Double,
        val velocity: Double,
        val course: Double,
        val isLastKnown: Boolean,
        val timeStamp: Calendar,
    )
}
