/*
 * Supplies the machine files screen with its texts and rows: the two filter options, file rows
 * sorted newest first whose attached action depends on the screen arguments, a title and
 * description for each argument type, and the message strings. The non-suspending builders read
 * strings with executeNow and the others use the suspending execute. The connection provides the
 * ssid and hostname stamped onto rows.
 */
package no.callelor.feltlogger.features.machine.machinefiles.actions

import java.util.Date

import app.resources.AppStrings
import resources.Labels
import resources.ResourceStrings
import app.resources.StringResources
import app.resources.Strings

import no.callelor.base.ErrorMessages
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.feltlogger.AppInfo
import no.callelor.feltlogger.controlfile.ControlFileResolver
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesArguments
import no.callelor.feltlogger.plan.ByteSizeFormat
import no.callelor.library.machine.files.model.ControlFileEntry
import no.callelor.library.connection.MachineConnection
import no.callelor.library.feature.common.format.DateFormatter

/**
 * Builds the menu options, file rows and texts of the machine files screen. What picking
 * a file does is decided by [MachineFilesArguments].
 */
class MachineFilesInteractor(
    private val requestExecutor: ResourceProvider,
    private val dateFormatter: DateFormatter,
    private val byteSizeFormatter: ByteSizeFormat,
    private val session: MachineConnection
) {
    /**
     * Returns exactly two options with opposite selected flags: the days option is selected when
     * showAll is false, and the all-files option when it is true.
     */
    fun buildOptions(showAll: Boolean, days: Int): List<ActionItem> {
        val lastXDaysLabel = requestExecutor.executeNow(StringResources.getLastXDays(ResourceStrings))
        // The label is a format pattern filled with days, so a pattern such as "Last %d days" with
        // days 7 gives "Last 7 days".
        val sinceDaysLabel = String.format(lastXDaysLabel, days)
        val daysOption = ActionItem(sinceDaysLabel, selected = !showAll)
        val allFilesOption = ActionItem(
            text = requestExecutor.executeNow(Strings.getShowAllFiles(ResourceStrings)),
            selected = showAll
        )
        return listOf(daysOption, allFilesOption)
    }

    /**
     * Lists the machine's files, newest first. What each row does when picked depends on
     * [arguments].
     */
    fun buildFileList(
        arguments: MachineFilesArguments,
        files: List<ControlFileEntry>,
        showAll: Boolean
    ): FileListing {
        // Read once before mapping, so every row and the returned listing carry the same ssid, and
        // every volume row carries the same hostname.
        val connectedSsid = session.ssid
        val machineHostname = session.hostname
        // Sorted newest first by lastModified; sortedByDescending is stable, so files with equal
        // times keep their input order. The row name is always the full path, while path is the
        // full path only when showAll is true and the bare file name otherwise.
        val fileList = files.sortedByDescending { it.lastModified }.map { file ->
            FileEntry(
                name = file.filePath,
                path = if (showAll) file.filePath else file.fileName,
                lastModified = dateFormatter.formatDate(Date(file.lastModified)),
                size = ByteSizeFormat.formatByteSize(file.size),
                date = dateFormatter.formatDate(Date(file.lastModified)),
                item = when (arguments) {
                    is MachineFilesArguments.ShowParsedProductionFiles -> ReportVolumeIntent(
                        connectedSsid,
                        file.fileName,
                        file.filePath
                    )

                    is MachineFilesArguments.CopyProductionFilesToAttachment -> AddToAttachmentAction(
                        connectedSsid,
                        arguments.jobMinimal,
                        file.filePath
                    )

                    is MachineFilesArguments.PickVolumeFile -> CopyVolumeFileIntent(
                        file.fileName,
                        Date(file.lastModified),
                        file.filePath,
                        arguments.jobMinimal,
                        machineName = connectedSsid,
                        machineHostname = machineHostname,
                        jobId = arguments.jobId
                    )

                    is MachineFilesArguments.PickControlFile -> {
                        // The resolver picks an entry from the whole unsorted input list by path
                        // and modification time. That entry's name and path go out as the
                        // production file, next to the picked file's own name and path and the
                        // app's version and build.
                        val latest = ControlFileResolver.latestSibling(file, files, { it.filePath }, { it.lastModified })
                        PickControlFileAction(
                            fileName = file.fileName,
                            filePath = file.filePath,
                            jobMinimal = arguments.jobMinimal,
                            supplierAppName = AppInfo.getAppVersion(),
                            supplierAppBuild = AppInfo.getAppBuild(),
                            productionFileName = latest.fileName,
                            productionFilePath = latest.filePath
                        )
                    }
                }
            )
        }
        return FileListing(connectedSsid, fileList)
    }

    /**
     * Both post methods only suspend while the provider resolves one fixed message text.
     */
    suspend fun postFileRequest(): String {
        return requestExecutor.execute(
            AppStrings.getLocalFilesEmpty(ResourceStrings)
        )
    }

    suspend fun postFileList(): String {
        return requestExecutor.execute(
            StringResources.getMachineDirectoryNotSet(ResourceStrings)
        )
    }

    /**
     * This when has no else branch, so each new argument type needs its own title here; only the
     * volume-file title takes a parameter, the job name.
     */
    suspend fun formatTitle(arguments: MachineFilesArguments): String {
        return when (arguments) {
            is MachineFilesArguments.ShowParsedProductionFiles -> requestExecutor.execute(StringResources.getLocalFilesMachine(ResourceStrings))
            is MachineFilesArguments.PickControlFile -> requestExecutor.execute(Strings.getControlFileDescription(ResourceStrings))
            is MachineFilesArguments.CopyProductionFilesToAttachment -> requestExecutor.execute(Labels.getCopyDescription(ResourceStrings))
            is MachineFilesArguments.PickVolumeFile -> {
                val title = requestExecutor.execute(Strings.getVolumeFileDescription(ResourceStrings))
                String.format(title, arguments.jobName)
            }
        }
    }

    /**
     * Names are joined with a comma and a space, so ["A", "B"] fills the pattern with "A, B", and
     * an empty list fills it with an empty string.
     */
    suspend fun formatNameList(names: List<String>): String {
        return String.format(
            requestExecutor.execute(Labels.getNamesFormat(ResourceStrings)),
            names.joinToString(", ")
        )
    }

    /**
     * Gives the bare error text when ErrorMessages has no description for the exception; otherwise
     * it gives the text, a colon and the description.
     */
    suspend fun formatErrorMessage(exception: Exception): String {
        val raw = requestExecutor.execute(Strings.getErrorFormat(ResourceStrings))
        val errorDetails = ErrorMessages.describe(exception)
        return if (errorDetails == null) {
            raw
        } else {
            "$raw: ${ErrorMessages.describe(exception)}"
        }
    }

    /**
     * Chooses the subtitle without suspending: the machine name passed in, the job's original
     * supplier name, the job name, or an empty string when picking a control file.
     */
    fun resolveDescription(
        arguments: MachineFilesArguments,
        machineName: String
    ): String {
        return when (arguments) {
            is MachineFilesArguments.ShowParsedProductionFiles -> machineName
            is MachineFilesArguments.CopyProductionFilesToAttachment -> arguments.jobMinimal.originalSupplierName
            is MachineFilesArguments.PickVolumeFile -> arguments.jobName
            is MachineFilesArguments.PickControlFile -> ""
        }
    }
}
