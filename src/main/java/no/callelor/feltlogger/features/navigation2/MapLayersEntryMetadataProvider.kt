/*
 * Returns the one metadata map given at construction for every MapLayersKey; the key passed in is
 * ignored.
 */
package no.callelor.feltlogger.features.navigation2

class MapLayersEntryMetadataProvider(
	private val metadata: Map<String, Any>,
) : Function1<MapLayersKey, Map<String, Any>> {

	override fun invoke(key: MapLayersKey): Map<String, Any> {
		return metadata
	}

}
