/*
 * Base for client login states; subclasses pass up whether the settings badge shows.
 */
package no.callelor.feltlogger.features.job.order

sealed class ClientLoginState(
    val showSettingsBadge: Boolean,
)
