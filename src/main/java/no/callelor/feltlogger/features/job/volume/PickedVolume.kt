package no.callelor.feltlogger.features.job.volume

/**
 * The id is passed to fetchVolume as the template id.
 */
data class PickedVolume(val id: String) : VolumeSelection() {
    /** Shows the volumes of [volumeId]'s location. */
    constructor(volumeId: no.callelor.feltlogger.plan.VolumeId) : this(volumeId.locationId)

    override fun toString(): String = "Picked(id=$id)"
}
