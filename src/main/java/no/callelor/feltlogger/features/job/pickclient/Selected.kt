/*
 * Pick state carrying a selection; not a data class, so compared by identity.
 */
package no.callelor.feltlogger.features.job.pickclient

class Selected(
    val selection: ClientSelection): PickState
