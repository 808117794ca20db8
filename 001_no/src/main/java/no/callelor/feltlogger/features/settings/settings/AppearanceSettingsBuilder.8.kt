package no.callelor.feltlogger.features.settings.settings

import app.resources.StringResources
import appresources.harvesterCalibration
import appresources.lastReported
import appresources.noControlFileUploaded
import sharedresources.ResourceKeys
import sharedresources.calibrationApproved
import sharedresources.calibrationInfo
import sharedresources.calibrationWarning
import sharedresources.onDevice
import sharedresources.pickControlFile
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.ui.components.widgets.MessageSeverity
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.ui.kit.widgets.settings.row.ActionKind
import no.callelor.design.ui.kit.widgets.settings.row.TextValue
import no.callelor.design.ui.components.widgets.list.badge.SeverityMessage
import no.callelor.core.ui.resources.icons.DocType
import no.callelor.feltlogger.features.destinations.MachineFiles
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesArguments
import no.callelor.feltlogger.features.settings.settings.items.DividerItem
import no.callelor.feltlogger.features.settings.settings.items.MachineFilesSetting
import no.callelor.feltlogger.features.settings.settings.items.SettingsDraft
import no.callelor.feltlogger.features.settings.settings.items.SettingsEntry
import no.callelor.library.feature.common.format.DateFormatter

internal class AppearanceSettingsBuilder(
    private val repository: ResourceProvider,
    private val dateFormatter: DateFormatter,
) {
    // Adds the harvester calibration entry and one row per control file report that has been written.
    private suspend fun buildSettingItems(
        items: MutableList<SettingsDraft>,
        hideItems: Boolean,
        clientData: ClientData?,
        controlFileName: String
    ) {
        // When hidden, the list is left unchanged.
        if (hideItems) return

        // A null clientData or a list with no written reports yields an empty list.
        val writtenReports = (clientData?.controlFileReports.orEmpty().filter {
                it.report != null
        })

        // The calibration entry is always added when items are not hidden. It is enabled only
        // while no written report exists, and its description is blank once one does.
        items.add(
            SettingsEntry(
                item = ActionItem(
                    title = repository.getString(StringResources.harvesterCalibration),
                    description = if (writtenReports.isNotEmpty()) "" else repository.getString(StringResources.noControlFileUploaded),
                    trailingText = TextValue(repository.getString(ResourceKeys.pickControlFile)),
                    kind = ActionKind.Ruler,
                    enabled = writtenReports.isEmpty()
                ),
                action = MachineFilesSetting(
                    route = MachineFiles(MachineFilesArguments.PickControlFile(controlFileName))
                ),
            )
        )

        writtenReports.forEach { item ->
            val report = item.report ?: return@forEach
            val lastReported = repository.getString(StringResources.lastReported)
            val dateString = dateFormatter.format(report.reportedAt)
            // An empty device name drops the "on device" part, leaving just the label and date.
            val deviceStr = if (item.deviceName.isNotEmpty())
                "$lastReported $dateString ${repository.getString(ResourceKeys.onDevice).lowercase()} ${item.deviceName}"
            else "$lastReported $dateString"
            // Order matters: any nonzero calibration value counts as approved, even when a warning
            // text is also present. A zero value shows the warning only if one exists; otherwise
            // the badge is informational with no text.
            val (badge, text) = when {
                report.calibrationValue != 0.0 ->
                    SeverityMessage(
                        text = repository.getString(ResourceKeys.calibrationApproved),
                        severity = MessageSeverity.Success
                    ) to report.resultText

                report.warningText.isNotEmpty() ->
                    SeverityMessage(
                        text = repository.getString(ResourceKeys.calibrationWarning),
                        severity = MessageSeverity.Caution,
                    ) to report.warningText

                else ->
                    SeverityMessage(
                        text = repository.getString(ResourceKeys.calibrationInfo),
                        severity = MessageSeverity.Info
                    ) to ""
            }

            items.add(
                DividerItem(
                    text = deviceStr,
                    // Descriptions that still hold placeholder text are not shown.
                    description = text.takeIf { !it.contains("TODO ") } ?: "",
                    badge = badge,
                    docType = DocType.ProductionFile
                )
            )
        }
    }
}
