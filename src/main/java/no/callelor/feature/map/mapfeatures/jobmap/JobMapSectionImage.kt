/*
 * Holds a section image's file path and a reload value that changes its equality.
 */
package no.callelor.feature.map.mapfeatures.jobmap

data class JobMapSectionImage(
    val filePath: String?,
    val reload: Int?,
)
