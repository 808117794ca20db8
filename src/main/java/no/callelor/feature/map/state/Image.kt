/*
 * Holds an image file's path with a reload number that tells otherwise equal paths apart.
 */
package no.callelor.feature.map.state

internal data class Image(val filePath: String, val reload: Int)
