package no.callelor.design.components.model

import no.callelor.design.components.data.detail.displayName

/** The name a volume type is shown under. */
class VolumeTypeMapper {
    fun map(volumeType: Any?): String = displayName(volumeType)
}
