package no.callelor.feature.contactsupport.core

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.callelor.common.Logger
import no.callelor.common.model.events.EventChannel
import no.callelor.feature.contactsupport.ContactSupportProvider
import no.callelor.feltlogger.features.destinations.ShareFile

/** What the contact support page needs: the app's debug information and logs, and where to hand the report. */
class ContactSupportDependencies(
    val provider: ContactSupportProvider,
    val eventChannel: EventChannel,
    val reportDir: File = File(System.getProperty("java.io.tmpdir")),
)

/** The contact support page: the debug information shown, the user's message, and the report once made. */
data class ContactSupportState(
    val title: String = "",
    val debugInfo: List<Pair<String, String>> = emptyList(),
    val message: String = "",
    val loading: Boolean = true,
    val reportPath: String? = null,
)

/**
 * Collects the debug information when made; [send] packs it with the user's message and the log
 * files into one zip and hands that to the share service, addressed to support.
 */
open class ContactSupportFeature(private val dependencies: ContactSupportDependencies, private val scope: CoroutineScope) {
    private val mutableState = MutableStateFlow(ContactSupportState(title = dependencies.provider.title))
    val state: StateFlow<ContactSupportState> = mutableState

    init {
        scope.launch {
            val info = try {
                dependencies.provider.collectDebugInfo()
            } catch (e: Exception) {
                Logger.warn("ContactSupport", "Failed to collect debug info", e)
                emptyList()
            }
            mutableState.update { it.copy(debugInfo = info, loading = false) }
        }
    }

    fun setMessage(message: String) {
        mutableState.update { it.copy(message = message) }
    }

    fun send() {
        scope.launch {
            val current = mutableState.value
            val report = withContext(Dispatchers.IO) { writeReport(current) }
            mutableState.update { it.copy(reportPath = report.absolutePath) }
            dependencies.eventChannel.navigate(ShareFile(report.absolutePath, report.name, addCalleLorEmail = true))
        }
    }

    private fun writeReport(state: ContactSupportState): File {
        val provider = dependencies.provider
        val report = File(dependencies.reportDir, "support-report-${System.currentTimeMillis()}.zip")
        report.parentFile?.mkdirs()
        ZipOutputStream(report.outputStream()).use { zip ->
            val text = buildString {
                appendLine(state.title)
                appendLine()
                appendLine(state.message)
                appendLine()
                state.debugInfo.forEach { (name, value) -> appendLine("$name: $value") }
            }
            zip.putNextEntry(ZipEntry("report.txt"))
            zip.write(text.toByteArray())
            zip.closeEntry()
            // Only the files that exist go in; a missing log is no reason to fail the report.
            (listOf(provider.logFilePath, provider.goPanicFilePath) + provider.attachmentPaths)
                .map(::File).filter { it.isFile }.distinctBy { it.name }
                .forEach { file ->
                    zip.putNextEntry(ZipEntry(file.name))
                    file.inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                }
        }
        return report
    }
}
