/*
 * Wraps one GeoJpg, whose path is used to remove the attachment later.
 */
package no.callelor.feature.formengine.attachments

import no.callelor.common.GeoJpg

data class NewMapImageAttachmentDto(
	val pbGeoJpg: GeoJpg
)
