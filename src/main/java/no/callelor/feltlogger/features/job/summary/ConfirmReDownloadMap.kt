/*
 * Pairs a title with the DownloadMap intent it wraps as a JobFeature.
 */
package no.callelor.feltlogger.features.job.summary

data class ConfirmReDownloadMap(override val title: String, override val intent: DownloadMap) :
    JobFeature<DownloadMap>(title, intent)
