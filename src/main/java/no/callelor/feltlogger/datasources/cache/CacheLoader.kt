package no.callelor.feltlogger.datasources.cache

/** The organisations' SkogData features under the name the job menu loads them by. */
typealias CacheLoader = CacheSource

/** An organisation as the job menu needs it: whether its SkogData data is on, and whether it keeps remaining tasks. */
data class OrganizationSettings(val orgNum: String, val isActive: Boolean, val hasRemainingTasks: Boolean)
