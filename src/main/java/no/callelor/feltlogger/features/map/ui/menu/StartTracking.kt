/*
 * MapAction bundling the organisation, order, role and collection details that tracking needs,
 * plus a save-immediately flag.
 */
package no.callelor.feltlogger.features.map.ui.menu

import no.callelor.feltlogger.datasources.go.dtos.GoRecord

data class StartTracking(
    val orgNum: String,
    val orderId: String,
    val role: GoRecord,
    val collectionName: String,
    val collectionTemplate: String,
    val saveImmediately: Boolean
) : MapAction()
