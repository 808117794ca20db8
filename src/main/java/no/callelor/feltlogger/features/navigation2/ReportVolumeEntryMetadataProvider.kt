/*
 * Hands back the metadata map supplied to the constructor, unchanged, for any ReportVolumeKey,
 * without reading the key.
 */
package no.callelor.feltlogger.features.navigation2

class ReportVolumeEntryMetadataProvider(
	private val metadata: Map<String, Any>,
) : Function1<ReportVolumeKey, Map<String, Any>> {

	override fun invoke(key: ReportVolumeKey): Map<String, Any> {
		return metadata
	}

}
