// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.loadable.LoadStatus.
package com.esri.arcgisruntime.loadable

enum class LoadStatus { NOT_LOADED, LOADED }
