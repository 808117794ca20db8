/*
 * Opens each navigation key in keys inside its own Compose UI test, after the harness has started
 * and logged in. It collects the root cause of every failure as a line naming the key, then
 * asserts that no such line remains. Keys that take arguments get small fixed values. The test
 * therefore checks only that each destination builds with the program's modules, not what the
 * destination shows.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.v2.runComposeUiTest
import androidx.navigation3.runtime.NavKey
import no.callelor.common.model.map.GeometryJson
import no.callelor.common.model.map.GeometryType
import no.callelor.common.model.map.MapContextDefaults
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.MapFeature
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feltlogger.app.AppHarness.show
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument
import no.callelor.feltlogger.features.job.export.CostFeature
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickType
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesArguments
import no.callelor.feltlogger.features.settings.settings.HighlightNone
import no.callelor.feltlogger.features.settings.settings.SettingsArguments
import no.callelor.feltlogger.features.settings.warning.WarningType
import no.callelor.feltlogger.viewmodels.VolumeType
import org.junit.After
import org.junit.Before
import org.junit.Test

/** Every destination the registry registers opens with appModules(): none throws (missing definition, wrong key). */
class NavEntriesTest {
    /**
     * Every test runs in a started, logged-in harness, so each key opens in a logged-in session;
     * stop() tears the harness down after each test.
     */
    @Before fun start() { AppHarness.start(); AppHarness.logIn() }
    @After fun stop() = AppHarness.stop()

    /**
     * One organisation number is shared by every key that takes one, so all of them point at the
     * same organisation.
     */
    private val org = "910000001"
    /**
     * A minimal map feature with an empty geometry object, just enough to build the EditRequest
     * that EditMapFeatureKey needs.
     */
    private val feature = MapFeature("f1", GeometryJson("{}"), GeometryType.PolyLine, "Roads", supportsTracking = true)
    /**
     * One entry per destination, with null given where a key's argument is nullable; the list
     * order only sets the order of the failure report.
     */
    private val keys: List<NavKey> = listOf(
        OnBoardingKey, FeltLoggLoginKey(), PickLanguageKey, PickSkogDataClientKey(), LoginSkogDataClientKey(org),
        PickVsysIDLoginMethodKey("910000002"), LoginVsysIDClientKey("910000002"), VsysIDLoginUpdatedKey("910000002", "Skog"),
        PickContractorTeamAndProfileKey(PickType.Team), LogOutFeltLoggUserKey, LogOutSkogDataUserKey("Skog", org),
        LogOutVsysIDKey("ola@nordskog.example", listOf("Skog"), listOf("910000002")),
        PickJobKey, JobMenuKey, JobInfoKey, SignWorkOrderKey, RemainingTasksKey(), OrgRemainingTasksKey(org), IncidentsKey(),
        PickupLocationsKey, KeyFiguresKey, KeyFiguresDetailKey("a1"), ProductLinesKey(), MeasurementTicketsKey(null),
        MeasurementTicketDetailsKey("t1"), WreckAndDowngradeKey, OldShowVolumeKey, ReportVolumeKey(ReportVolumeArgument.ManualReport("j1", "c1", false)),
        ForestFireKey, FormEngineKey(FormEngineTypes.Deviation("g1", "c1")), OperatingCostEstimateKey(CostFeature(org, "A-1002", "g1", "", true)),
        AddMapFeatureKey, EditMapFeatureKey(EditRequest(feature)), MapLayersKey, MapSearchKey,
        MapProductionReportKey, MapIdentifyKey(MapContextDefaults.mapContext), MapIdentifyDetailKey(MapContextDefaults.mapContext, null),
        MapElevationProfileKey, NoGoZonesSnoozeDialogKey, SlideSheetKey(), ForwardedLoadOverviewKey, ProducedOverviewKey,
        VolumeHistoryKey(VolumeType.VOLUME_TYPE_FORWARDED), VolumeHistoryOverPageKey(VolumeType.VOLUME_TYPE_FORWARDED), VolumeHistoryDetailKey(),
        SettingsKey(SettingsArguments(HighlightNone)), MachineFilesKey(MachineFilesArguments.ShowParsedProductionFiles()),
        MachineSerialGNSSSettingKey("gnss"), MachineSettingsKey, FeltBoksParserKey("a.pri", "/tmp/a.pri", ""), FileViewerKey("a.txt", "/tmp/a.txt", null),
        ZippedFileKey("a.zip", "/tmp/a.zip"), FeltBoksProblemKey(WarningType.WifiControlDisabled), LogsKey, ContactSupportKey,
        DesignColorsKey, DesignComponentsKey, DesignFontKey, DesignIconsKey,
        AdminOverviewKey, AdminEditOrganizationKey(null), AdminEditTeamKey(null), AdminEditTeamMemberKey(null), AdminEditFeltBoksKey(null),
    )
    // MapKey, MapScreenConfig, UserManualKey and
    // DisplayDocumentKey show Swing panels (the map, the PDF viewer), which a Compose test cannot host.

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun everyDestinationOpens() {
        // Each key gets its own runComposeUiTest, so one failing destination neither stops the
        // loop nor shares a composition with the next. runCatching turns a throw into a result and
        // mapNotNull keeps only the failures. generateSequence follows cause links until null, and
        // last() gives the innermost exception: a wrapper around a missing definition reports the
        // missing definition itself.
        val failed = keys.mapNotNull { key ->
            // the job menu stands over the job list, where it leaves for when no job is picked
            runCatching { runComposeUiTest { if (key == JobMenuKey) show(PickJobKey, key) else show(key) } }.exceptionOrNull()
                ?.let { e -> "$key: ${generateSequence(e) { it.cause }.last()}" }
        }
        // Comparing with emptyList() lists every failing key with its root cause in one message,
        // instead of stopping at the first.
        kotlin.test.assertEquals(emptyList(), failed, failed.joinToString("\n"))
    }
}
