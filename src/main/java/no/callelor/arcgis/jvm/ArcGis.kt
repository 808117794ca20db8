package no.callelor.arcgis.jvm

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment

object ArcGis {
    private var initialized = false

    /** Starts the ArcGIS runtime once; true when it is running. A failed start is tried again on the next call. */
    @Synchronized
    fun initialize(): Boolean {
        if (!initialized) {
            ArcGISRuntimeEnvironment.initialize()
            initialized = true
        }
        return initialized
    }
}
