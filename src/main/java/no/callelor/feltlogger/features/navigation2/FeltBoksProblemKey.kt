/*
 * Navigation screen config whose only argument is a WarningType value.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.feltlogger.features.settings.warning.WarningType

data class FeltBoksProblemKey(val args: WarningType) : NavScreenConfig
