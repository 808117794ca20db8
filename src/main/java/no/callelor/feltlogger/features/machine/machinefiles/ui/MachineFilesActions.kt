package no.callelor.feltlogger.features.machine.machinefiles.ui

import java.util.Date
import no.callelor.common.model.navigation.AppMessage
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.features.machine.machinefiles.actions.Action
import no.callelor.feltlogger.features.machine.machinefiles.actions.AddToAttachmentAction
import no.callelor.feltlogger.features.machine.machinefiles.actions.FileListing

/** What the machine files screen asks its repository to do. */
typealias MachineFilesAction = Action

/** Navigates to [destination]. */
data class NavigateTo(val destination: AppMessage) : Action()

/** A file row was selected; nothing more happens until an action is picked. */
data class SelectFile(val path: String) : Action()

/** The screen shows the folders that were searched because the machine folder held no match. */
data object ShowFallbackRoots : Action()

/** Scans the machine folder again, past the cached result. */
data object ForceRefreshMachineFiles : Action()

/** Opens the production files [paths] of the machine [machineId] in the parser; [machineName] titles it. */
data class OpenProductionFiles(val machineId: String, val machineName: String, val paths: List<String>) : Action()

typealias AddToAttachment = AddToAttachmentAction

/** Copies the volume file at [filePath] into [owner]'s folder and starts a volume report from it. */
data class PickVolumeFileAction(
    val owner: JobMinimal,
    val fileName: String,
    val filePath: String,
    val isControlFile: Boolean,
    val modifiedAt: Date,
    val machineName: String,
    val machineSerial: String,
) : Action()

/** The machine files page: its rows and the ssid of the machine they were read from. */
typealias MachineFilesState = FileListing
