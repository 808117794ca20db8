package no.callelor.map.location

import com.esri.arcgisruntime.location.LocationDataSource

/** A fix waiting to be handed to the map, with its heading when the sample had a course. */
data class PendingFix(val location: LocationDataSource.Location, val heading: Double?)
