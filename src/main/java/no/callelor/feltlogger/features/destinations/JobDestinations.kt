package no.callelor.feltlogger.features.destinations

/** The job menu of the current job, over the job list: the pages that led to it (onboarding, logins) close. */
data object JobMenu : DefaultDestination(clearBackStack = true)

/** The information page of the current job. */
data object JobInfo : DefaultDestination()

/** The menu of the FeltBoks with [ssid]. */
data class FeltBoksMenu(val ssid: String) : DefaultDestination()

/** Getting a file from outside the app; reported as Screen.GetExternalFile. */
data object ForwardedLoadSummaryAdapter : DefaultDestination()

/** Adding a client opens the SkogData client picker. */
typealias NewClientDestination = PickSkogDataClient
