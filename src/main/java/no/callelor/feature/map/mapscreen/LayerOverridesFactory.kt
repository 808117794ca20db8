package no.callelor.feature.map.mapscreen

internal object LayerOverridesFactory {
    /**
     * defaultOverrides is passed on unchanged.
     */
    fun create(
        currentOverrides: List<Pair<String, Float>>,
        defaultOverrides: Map<String, Float> = emptyMap()
    ): LayerOverrides {
        val byName = mutableMapOf<String, Float>()
        val byFeatureName = mutableMapOf<String, Float>()

        // The first value for a layer wins; feature layers are also matched by their style override name
        currentOverrides.forEach { (layer, value) ->
            byName.putIfAbsent(layer, value)
            byFeatureName.putIfAbsent(layer, value)
            // For example, ("Roads", 0.5) adds "Roads" to both maps but "RoadsstyleOverride" only
            // to the feature map.
            byFeatureName.putIfAbsent(layer + "styleOverride", value)
        }

        return LayerOverrides(byName, byFeatureName, defaultOverrides)
    }
}
