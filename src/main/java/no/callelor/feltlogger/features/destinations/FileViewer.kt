/*
 * Holds a file name and a file path, plus an ActionDestination that may be omitted and then stays
 * null.
 */
package no.callelor.feltlogger.features.destinations

data class FileViewer(
    val localFileName: String, val localFilePath: String, val actionDestination: ActionDestination? = null
) : DefaultDestination()
