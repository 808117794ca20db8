package no.callelor.feltlogger.datasources.skogdata.job

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.datasources.remote.GoServiceFacade

/** The jobs (contractor orders) taken on this machine, one row per order, kept in [file] (jobs.json). */
class JobStore(private val file: File) {
    private val serializer = ListSerializer(JobRecord.serializer())
    private val rows = MutableStateFlow(if (file.isFile) Json.decodeFromString(serializer, file.readText()) else emptyList())
    private val current = MutableStateFlow<JobRecord?>(null)

    /** The job the user works on now, if any. */
    var currentJob: JobRecord?
        get() = current.value
        set(value) {
            current.value = value
        }
    val currentJobFlow: Flow<JobRecord?> = current.asStateFlow()

    val all: Flow<List<JobRecord>> = rows.asStateFlow()

    private fun write(change: (List<JobRecord>) -> List<JobRecord>) = synchronized(this) {
        rows.value = change(rows.value)
        file.absoluteFile.parentFile?.mkdirs()
        file.writeText(Json.encodeToString(serializer, rows.value))
    }

    fun get(orgNum: String, orderId: String): Rows<JobRecord> = Rows(rows.value.filter { it.orgNum == orgNum && it.orderId == orderId })
    fun getAll(orgNum: String): Rows<JobRecord> = Rows(rows.value.filter { it.orgNum == orgNum })

    /** Stores [job] in place of the row of its order; the current job is that row too, when it is of the same order. */
    fun save(job: JobRecord) {
        write { all -> all.filterNot { it.orgNum == job.orgNum && it.orderId == job.orderId } + job }
        current.update { if (it != null && it.orgNum == job.orgNum && it.orderId == job.orderId) job else it }
    }
    fun delete(orgNum: String, orderId: String) = write { all -> all.filterNot { it.orgNum == orgNum && it.orderId == orderId } }
    fun deleteAll(orgNum: String) = write { all -> all.filterNot { it.orgNum == orgNum } }
}

/**
 * The jobs taken on this machine: their store, the job the user works on now, their pending
 * attachment uploads, and the core's calls that remove them.
 */
class SkogJobSource(
    val assignmentStore: JobStore,
    val pendingUploads: AttachmentRepository,
    val goApi: GoServiceFacade,
) {
    val logTag = "SkogJobSource"

    fun observeCurrentJob(): Flow<JobRecord?> = assignmentStore.currentJobFlow
    fun currentJob(): JobRecord? = assignmentStore.currentJob
    fun clearCurrentJob() {
        assignmentStore.currentJob = null
    }

    fun findJob(orderId: String, orgNum: String): JobRecord? = assignmentStore.get(orgNum, orderId).list().firstOrNull()
    fun getJob(orderId: String, orgNum: String): JobRecord = findJob(orderId, orgNum) ?: error("No job $orderId of $orgNum on this machine")

    /** Deletes the organisation's assignments here (the current job too, when it is one of them) and removes them from the native core. */
    suspend fun deleteAssignments(orgNum: String) {
        val items = assignmentStore.getAll(orgNum).list()
        assignmentStore.deleteAll(orgNum)
        if (assignmentStore.currentJob?.orgNum == orgNum) clearCurrentJob()
        pendingUploads.clearOrganization(orgNum)
        items.forEach { job ->
            runFirstThenSecond(job.orderId, job.orgNum, goApi::removeOrder, goApi::removeOrderLocalOnly)
        }
    }
}
