// Borrowed by the settings jobs (datasources/skogdata/job owns this name): delete with this folder.
package no.callelor.feltlogger.datasources.skogdata.job

/** The jobs of the machine; starting a role's job is the job part's. */
class SkogJobSource {
    suspend fun runHarvester() {
    }

    suspend fun runForwarder() {
    }
}
