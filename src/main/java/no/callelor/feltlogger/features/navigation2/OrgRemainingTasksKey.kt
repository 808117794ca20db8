/*
 * Navigation key holding one required org number; it does not override presentation here.
 */
package no.callelor.feltlogger.features.navigation2

data class OrgRemainingTasksKey(
    val orgNum: String
): NavScreenConfig
