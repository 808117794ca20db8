package no.callelor.feltlogger.features.job.volume

/**
 * The id is passed to fetchVolume as the template id.
 */
data class PickedVolume(val id: String) : VolumeSelection() {
    override fun toString(): String = "Picked(id=$id)"
}
