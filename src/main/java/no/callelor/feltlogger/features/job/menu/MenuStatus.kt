package no.callelor.feltlogger.features.job.menu

/** Whether the job menu is in use, or deleting its job. */
enum class MenuStatus { Ongoing, LoadingDelete }
