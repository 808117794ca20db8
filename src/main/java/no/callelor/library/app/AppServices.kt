package no.callelor.library.app

import no.callelor.library.analytics.CalleLorAnalytics
import no.callelor.library.device.permissions.PermissionAndSystemSettingRequester

/** The app-wide services the navigation reports to and asks through. */
class AppServices(val analytics: CalleLorAnalytics, val permissions: PermissionAndSystemSettingRequester)
