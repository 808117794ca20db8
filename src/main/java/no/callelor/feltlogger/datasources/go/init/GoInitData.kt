/*
 * Groups string settings for initialisation; only deviceModel has a default and may be omitted.
 */
package no.callelor.feltlogger.datasources.go.init

data class GoInitData(
    val folder: String,
    val releaseType: String,
    val environment: String,
    val versionCode: String,
    val osVersion: String,
    val deviceModel: String = "",
)
