/*
 * Singleton selection under which report loads receive no template id.
 */
package no.callelor.feltlogger.features.job.volume

data object AllVolumes : VolumeSelection() {
    override fun toString(): String = "All"
}
