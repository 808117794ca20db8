/*
 * Assembles what a support request shows: a title, the paths of the log and Go panic files, one
 * attachment path, and an ordered list of label/value pairs. collectDebugInfo fills that list from
 * four sources in turn: app version, JVM system properties, JVM CPU and heap figures, Go runtime
 * figures from an API call, and then the current job. The CPU/heap block and the Go block each
 * catch their own failure and log a warning, so the report is still built without those rows. The
 * method suspends on the Go call and on the job flow.
 */
package no.callelor.feltlogger.debuginfo

import java.io.File
import java.lang.management.ManagementFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first as b
import no.callelor.api.ApiRequests
import no.callelor.common.GoDebugInfo
import no.callelor.common.Logger
import no.callelor.common.RenderApiInfo
import no.callelor.common.cpuCount
import no.callelor.common.cpuUsage
import no.callelor.common.goroutineCount
import no.callelor.common.memoryUsage
import no.callelor.common.model.storage.AppFileStore
import no.callelor.feature.contactsupport.AppVersionFormatter
import no.callelor.feature.contactsupport.ContactSupportProvider
import no.callelor.feltlogger.AppInfo
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.freezedump.FreezeDumpWriter
import no.callelor.feltlogger.storage.StoragePaths

class ContactSupportInfo(
    internal val goInit: GoInitializer,
    private val fileProvider: AppFileStore,
    private val skogdataJob: SkogJobSource,
    private val pathProvider: StoragePaths,
) : ContactSupportProvider {

    /**
     * This tag labels both warnings logged by collectDebugInfo, so log lines from this class can
     * be found by it.
     */
    private val tag = "ContactSupportInformationFeltLogg"

    override val title: String
        get() = AppInfo.appName() + " - Desktop"
    /**
     * The path is looked up through fileProvider again on every read of this property.
     */
    override val logFilePath: String
        get() = fileProvider.getFile("logs.txt").absolutePath
    /**
     * The path is the Go path from pathProvider with File.separator and the file name appended.
     */
    override val goPanicFilePath: String
        get() {
            val goLogDir = pathProvider.getGoPath()
            return goLogDir + File.separator + "go_panic.txt"
        }
    /**
     * This is a one-element list that also uses the Go path as its base directory.
     */
    override val attachmentPaths: List<String>
        get() = listOf(FreezeDumpWriter.uiFreezeFile(File(pathProvider.getGoPath())).absolutePath)

    /**
     * Pairs are returned in insertion order, so the report rows follow the order of the add calls
     * below. Labels are not checked for duplicates.
     */
    override suspend fun collectDebugInfo(): List<Pair<String, String>> {
        val debugInfo = mutableListOf<Pair<String, String>>()
        debugInfo.add(
            "App version" to AppVersionFormatter.format(
                AppInfo.appName(),
                System.getProperty("app.version"),
                GoInitDescriber(goInit)
            )
        )
        // System.getProperty returns null for unset keys. "" keeps every value a non-null string.
        debugInfo.add("OS name" to (System.getProperty("os.name") ?: ""))
        debugInfo.add("OS version" to (System.getProperty("os.version") ?: ""))
        debugInfo.add("OS architecture" to (System.getProperty("os.arch") ?: ""))
        // If both properties are unset, the value is a single space.
        debugInfo.add(
            "Java runtime" to ((System.getProperty("java.vendor") ?: "") + " " + (System.getProperty(
                "java.runtime.version"
            ) ?: ""))
        )
        debugInfo.add("User home dir" to (System.getProperty("user.home") ?: ""))
        debugInfo.add("User name" to (System.getProperty("user.name") ?: ""))
        debugInfo.add("Conveyor dir" to (System.getProperty("app.dir") ?: ""))
        debugInfo.add("Conveyor url" to (System.getProperty("app.repositoryUrl") ?: ""))
        debugInfo.add("FeltBoks" to AppInfo.feltBoks())
        debugInfo.add("Render api" to (RenderApiInfo.current()))
        try {
            // A JVM without the com.sun.management class throws NoClassDefFoundError here. The
            // catch then skips only the Kotlin CPU and memory rows.
            val osBean =
                ManagementFactory.getOperatingSystemMXBean() as com.sun.management.OperatingSystemMXBean
            // systemCpuLoad is a 0..1 fraction, or negative when unavailable. For example, 0.25
            // becomes "25.00%".
            val cpuLoadPercentage = osBean.systemCpuLoad * 100
            // A negative product stays negative, so an unavailable reading is shown as "N/A" and
            // not as a negative percentage.
            val cpuLoadString = if (cpuLoadPercentage < 0) {
                "N/A"
            } else {
                "%.2f%%".format(cpuLoadPercentage)
            }
            debugInfo.add("CPU Usage Kotlin" to cpuLoadString)
            // Bytes are divided by 1048576.0 so the result stays fractional. For example, 52428800
            // bytes gives "50.00 MB".
            val memoryUsageInMB = ManagementFactory.getMemoryMXBean().heapMemoryUsage.used / (1024 * 1024.0)
            debugInfo.add("Memory Usage Kotlin" to "%.2f MB".format(memoryUsageInMB))
        } catch (e: NoClassDefFoundError) {
            Logger.warn(tag, "Failed to get kotlin debug information")
        }

        try {
            // The four rows below are added one at a time, so an exception thrown partway leaves
            // the rows already added in the list.
            val goDebugInfo: GoDebugInfo = ApiRequests.call("DebugInfo", GoDebugInfoRequest(this))
            debugInfo.add("CPU Usage Go" to goDebugInfo.cpuUsage())
            debugInfo.add("Memory Usage Go" to goDebugInfo.memoryUsage())
            debugInfo.add("Number of Goroutines" to goDebugInfo.goroutineCount())
            debugInfo.add("Number of CPUs" to goDebugInfo.cpuCount())
        } catch (e: Exception) {
            // Cancellation is rethrown so the broad catch does not swallow a cancelled caller.
            if (e is CancellationException) {
                throw e
            }
            // Go stats are optional, and the report continues without them.
            Logger.warn(tag, "Failed to get go debug information")
        }
        // b is first(): it suspends until the flow emits. A null job adds no job rows. A flow that
        // completes without emitting makes first() throw, and that exception is not caught here.
        val currentJob = skogdataJob.observeCurrentJob().b()
        if (currentJob != null) {
            // `+` binds tighter than `to`, so the value reads "name (id)".
            debugInfo.add("Current org" to currentJob.organizationName() + " (" + currentJob.organizationId() + ")")
            // Each of these two values joins a name and a number as "name (number)".
            debugInfo.add("Current contractor order" to currentJob.contractorOrderName() + " (" + currentJob.contractorOrderNumber() + ")")
            // This id is added as it is, without a name next to it.
            debugInfo.add("Current contractor order id" to currentJob.contractorOrderId())
        }

        return debugInfo
    }
}
