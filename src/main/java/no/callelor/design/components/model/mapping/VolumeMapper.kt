package no.callelor.design.components.model.mapping

import no.callelor.design.components.data.detail.displayName

/** The text a card shows for a volume. */
class VolumeMapper {
    fun map(volume: Any?): String = displayName(volume)
}
