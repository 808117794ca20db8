/*
 * Returns the app name followed by the app.version system property, or the name alone when that
 * property is unset.
 */
@file:JvmName("AppVersionLabel")

package no.callelor.feltlogger.features.settings.settings

import no.callelor.feltlogger.AppInfo

fun getVersionLabel(): String =
    System.getProperty("app.version")?.let { "${AppInfo.getAppName()} $it" }
        ?: AppInfo.getAppName()
