package no.callelor.feltlogger.features.navigation2

/**
 * Function that returns the same metadata map for every key.
 */
class ConstantMetadataFunction(
    private var metadata: Map<String, Any>,
) : (OldShowVolumeKey) -> Map<String, Any> {
    /**
     * Ignores the key. Every entry gets the map supplied at construction.
     */
    override fun invoke(key: OldShowVolumeKey) = metadata
}
