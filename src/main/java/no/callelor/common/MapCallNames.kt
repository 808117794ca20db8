package no.callelor.common

import okio.ByteString

// Messages the map calls (MapBridge and its call classes) name after the call.
typealias IdentifyDefaults = IdentifyDefaultsRequest
typealias IdentifyDefaultsResult = ResolveCreateFeatureFromIdentifyDefaultsResponse
typealias GeoRefImageResult = AddGeoRefImageResponse
typealias GeoJpgArchiveRequest = PbGeoJpg
typealias MapExportRequest = PbGeoJpg

/** A geo-referenced JPEG of the map to export, as the archive call sends it. */
class PbGeoJpg(val image: PBGeoJpg) {
    object Converter {
        fun toGeoJpg(geoJpg: PbGeoJpg): ByteString = geoJpg.image.encodeByteString()
    }
}
