/*
 * Translates a navigation destination into the screen event that identifies it. The single
 * function switches on the destination's runtime type and picks one Screen constant for each
 * listed destination. MachineFiles is split further by its typesBundle into four different
 * screens. A destination with no branch falls through to null, and only a chosen screen is wrapped
 * in a ScreenEvent, so the result is null exactly when no constant was picked.
 */
package no.callelor.feltlogger.features.destinations

import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesArguments
import no.callelor.library.screens.Screen
import no.callelor.library.screens.ScreenEvent

// Maps a destination to its screen event; destinations without a screen give null.
fun NavDestination.toScreen(label: String?): ScreenEvent? {
    // Branches are tested top to bottom and the first match wins, so a destination that is a
    // subtype of two listed types takes the earlier screen. The nested when on typesBundle has no
    // else, so it compiles only while it covers every MachineFilesArguments case, and a new case
    // there needs a new branch here. For example, MachineFiles carrying PickControlFile yields
    // Screen.PickControlFile, while ShowParsedProductionFiles yields FeltBoksLocalFileList.
    val screen = when (this) {
        is AddFeltBoks -> Screen.AddGreenBox
        is AdminEditFeltBoks -> Screen.AdminEditGreenBox
        is AdminEditTeam -> Screen.AdminEditMachineTeam
        is AdminEditOrganization -> Screen.AdminEditOrganization
        is AdminEditTeamMember -> Screen.AdminEditTeamMember
        is Attachments -> Screen.Attachments
        is FeltLoggLogin -> Screen.FeltloggLogin
        is FormEngine -> Screen.FeatureEditing
        is FeltBoksMenu -> Screen.FeltBoksMenu
        is FeltBoksParser -> Screen.FeltBoksParser
        is KeyFigures -> Screen.KeyFigures
        is LogOutFeltLoggUser -> Screen.LogOutFeltloggUser
        is LoginSkogDataClient -> Screen.LoginSkogdataUser
        is MeasurementTicketDetails -> Screen.MeasurementTicketDetails
        is MeasurementTickets -> Screen.MeasurementTickets
        is AdminOverview -> Screen.MenuAdminSettings
        is Settings -> Screen.MenuSettings
        is PickSkogDataClient -> Screen.PickSkogDataClient
        is MachineFiles -> when (typesBundle) {
            is MachineFilesArguments.CopyProductionFilesToAttachment -> Screen.CopyProductionFilesToAttachment
            is MachineFilesArguments.PickVolumeFile -> Screen.PickVolumeFile
            is MachineFilesArguments.ShowParsedProductionFiles -> Screen.FeltBoksLocalFileList
            is MachineFilesArguments.PickControlFile -> Screen.PickControlFile
        }
        is OldShowVolume -> Screen.ShowVolume
        is ReportVolume -> Screen.ReportVolume
        is ShareFile -> Screen.ShareFile
        is SignWorkOrder -> Screen.SignJob
        is WreckAndDowngrade -> Screen.WreckAndDowngradePerAssortment
        is OpenUrl -> Screen.ExternalBrowser
        is OnBoarding -> Screen.OnBoarding
        is PickContractorTeamAndProfile -> Screen.PickTeamMember
        is ShareMultipleFiles -> Screen.ShareMultipleFiles
        is ShareLocation -> Screen.ShareLocation
        is ForwardedLoadSummaryAdapter -> Screen.GetExternalFile
        is LogOutSkogDataUser -> Screen.LogOutSkogDataUser
        is PickFeltBoks -> Screen.PickFeltBoks
        is Incidents -> Screen.Incidents
        is OpenFileExternal -> Screen.OpenFileExternal
        is OpenLocalFile -> Screen.OpenLocalFile
        is PermissionAndSetting -> Screen.PermissionAndSetting
        is JobInfo -> Screen.JobInfo
        // These two objects are matched by equality instead of an is check. For a data object both
        // forms select the same value, so the result is unchanged.
        PickupLocations -> Screen.PickupLocations
        JobMenu -> Screen.JobMenu
        else -> null
    }
    // Only a non-null screen is wrapped, always with null as the second ScreenEvent argument. A
    // null screen returns null without building an event.
    return screen?.let { ScreenEvent(screen, null) }
}
