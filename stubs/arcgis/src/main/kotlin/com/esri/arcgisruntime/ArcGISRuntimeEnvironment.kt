// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.ArcGISRuntimeEnvironment. The
// stand-in needs no native runtime, licence or API key, so there is nothing to set up.
package com.esri.arcgisruntime

object ArcGISRuntimeEnvironment {
    @JvmStatic
    fun initialize() {
    }
}
