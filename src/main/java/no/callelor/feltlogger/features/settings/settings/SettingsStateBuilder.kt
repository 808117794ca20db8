/*
 * Assembles the settings screen state from a snapshot, the control-file pair and info, and the
 * data-source rows, using the view model's use case to build each row. The control-file row is
 * built first, so the highlight index can later be found by id in the finished list. A FeltBoks
 * highlight also carries its ids into the state. The result is always wrapped as ResourceData.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlin.Pair
import no.callelor.common.model.Resource
import no.callelor.common.model.ResourceData
import no.callelor.common.model.language.Language
import no.callelor.feltlogger.datasources.model.DataSourceId
import no.callelor.feltlogger.features.settings.settings.model.FeltBoksHighlight
import no.callelor.feltlogger.features.settings.settings.model.SettingsScreenState

private class SettingsStateBuilder(
    private val viewModel: SettingsViewModel,
    private val args: SettingsArguments,
    private val currentLanguage: Language,
) {
    suspend operator fun invoke(
        snapshot: SettingsSnapshot,
        controlFiles: Pair<DataSourceId, Boolean>,
        controlFileInfo: SettingsControlFileInfo,
        dataSources: SettingsDataSources,
    ): Resource<SettingsScreenState> {
        val useCase = viewModel.useCase
        val controlFile = controlFiles.first
        val controlFileAgreement = controlFiles.second

        // Keep only the validated entries whose control file is still listed
        val matchedDataSourceIds = controlFileInfo.validatedControlFiles.filter { dataSourceInfo ->
            controlFileInfo.controlFiles.any { it.id == dataSourceInfo.controlFile.id }
        }
        // Agreement settings of the matched entries; entries whose agreementSetting is null are
        // dropped.
        val controlFilesInUse = matchedDataSourceIds.mapNotNull { it.agreementSetting }

        val controlFileDisplay = useCase.highlightRow(
            controlfiles = controlFileInfo.controlFiles,
            validatedControlFiles = controlFileInfo.validatedControlFiles,
            controlFilesInUse = controlFilesInUse,
            highlight = args.highlight,
            source = dataSources.controlFileEnabled,
        )

        // Row order here is the on-screen order. Rows whose builder returns null (data source,
        // status, last) are simply left out, so the indices of later rows shift.
        val rows = buildList {
            useCase.dataSourceRow(snapshot.dataSource)?.let(::add)
            add(useCase.optionalRow())
            add(controlFileDisplay)
            add(useCase.dataSourceToggleRow(controlFile, controlFileAgreement, snapshot.agreementStatus.isDataSourceEnabled))
            add(dataSources.feltBoksRow)
            add(useCase.agreementRow(snapshot.agreementStatus, currentLanguage, dataSources.agreements))
            useCase.statusRow(snapshot.agreementStatus, snapshot.showStatus)?.let(::add)
            add(useCase.defaultRow())
            useCase.lastRow(
                observations = snapshot.agreementStatus.hasObservations,
                lastSyncTime = snapshot.agreementStatus.hasLastSync,
                settings = snapshot.agreementStatus,
            )?.let(::add)
        }

        // This is an index into rows, not an id. With rows [dataSource, optional, controlFile], a
        // ControlFile highlight gives 2, or 1 if the data source row was null. An id that is not
        // found yields null instead of -1.
        val highlightIndex = when (args.highlight) {
            is SettingsArguments.Highlight.ControlFile -> {
                rows.indexOfFirst { it.id == controlFileDisplay.id }.takeIf { it >= 0 }
            }

            is SettingsArguments.Highlight.FeltBoks -> {
                rows.indexOfFirst { it.id == dataSources.feltBoksRow.id }.takeIf { it >= 0 }
            }

            else -> null
        }

        // This is set for any FeltBoks highlight, whether or not its row was found above.
        val feltboksHighlight = (args.highlight as? SettingsArguments.Highlight.FeltBoks)?.let {
            FeltBoksHighlight(it.feltBoksId, it.itemId)
        }

        val state = SettingsScreenState(
            rows = rows,
            defaults = SettingsDefaults.create(),
            highlightedRow = highlightIndex,
            feltBoksHighlight = feltboksHighlight,
            showFeltTypePicker = dataSources.showFeltTypePicker,
        )
        // No error or loading resource is ever returned from here.
        return ResourceData(state)
    }
}
