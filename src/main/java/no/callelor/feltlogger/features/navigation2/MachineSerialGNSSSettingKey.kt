/*
 * Navigation key holding one string id, presented as a fullscreen pane.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data class MachineSerialGNSSSettingKey(
    val id: String
): NavScreenConfig {
    override val presentation = PaneTransition.Fullscreen
}
