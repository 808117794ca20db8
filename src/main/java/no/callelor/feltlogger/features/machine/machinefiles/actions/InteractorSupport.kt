package no.callelor.feltlogger.features.machine.machinefiles.actions

import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.AppInfo
import org.jetbrains.compose.resources.StringResource

// The resource provider under the names the machine files interactor calls.
suspend fun ResourceProvider.execute(key: StringResource): String = resolve(key)

fun ResourceProvider.executeNow(key: StringResource): String = fetchFormatted(key)

/** The app's version, as the launcher starts it; "DEBUG" when started otherwise. */
fun AppInfo.getAppVersion(): String = System.getProperty("app.version") ?: "DEBUG"

/** The app's build number, as the launcher starts it; "" when started otherwise. */
fun AppInfo.getAppBuild(): String = System.getProperty("app.build") ?: ""
