/*
 * Checks that every definition in appModules() can be built by Koin. Koin starts under a temporary
 * user.home, and each bean definition in the registry is fetched. Parameters come from a fixed
 * list of page arguments and navigation keys, matched to the constructor parameter types. Any
 * definition that fails on every try is reported with the innermost cause of its first try, and
 * the test expects that list to be empty.
 */
package no.callelor.feltlogger.app.di.modules

import no.callelor.common.model.map.MapContextDefaults
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickContractorTeamAndProfileArgument
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickType
import no.callelor.feltlogger.features.job.logout.SkogDataLogoutArguments
import no.callelor.feltlogger.features.job.logout.VsysIDLogoutArguments
import no.callelor.feltlogger.features.job.pickclient.PickClientArguments
import no.callelor.feltlogger.features.job.picker.PickVsysIDLoginMethodArguments
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesArguments
import no.callelor.feltlogger.features.navigation2.FeltBoksParserKey
import no.callelor.feltlogger.features.navigation2.FeltBoksProblemKey
import no.callelor.feltlogger.features.navigation2.FileViewerKey
import no.callelor.feltlogger.features.navigation2.MachineFilesKey
import no.callelor.feltlogger.features.navigation2.MapIdentifyKey
import no.callelor.feltlogger.features.navigation2.SettingsKey
import no.callelor.feltlogger.features.navigation2.SlideSheetKey
import no.callelor.feltlogger.features.navigation2.VolumeHistoryDetailKey
import no.callelor.feltlogger.features.navigation2.ZippedFileKey
import no.callelor.feltlogger.features.settings.settings.HighlightNone
import no.callelor.feltlogger.features.settings.settings.SettingsArguments
import no.callelor.feltlogger.features.settings.warning.WarningType
import no.callelor.feltlogger.features.status.LinkKind
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument
import no.callelor.feltlogger.features.job.keyfiguresdetail.KeyFiguresDetailArgument
import no.callelor.feltlogger.features.job.measurementticket.detail.MeasurementDetailArguments
import no.callelor.feltlogger.features.navigation2.WreckAndDowngradeModel
import org.junit.After
import org.junit.Test
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf

/** Every definition of appModules() resolves: what a page or a binding asks Koin for is registered. */
class AppModulesTest {
    /**
     * Read once at construction, so stop can restore the real user.home after the test changes it.
     */
    private val home = System.getProperty("user.home")

    @After
    fun stop() {
        // Koin is stopped after the test so the next startKoin in the run does not find one
        // already running.
        stopKoin()
        System.setProperty("user.home", home)
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        // A temporary home, so any definition that creates files or databases under user.home
        // writes them there.
        System.setProperty("user.home", kotlin.io.path.createTempDirectory("feltlogg-home").toString())
        val koin = startKoin { modules(appModules()) }.koin
        // What the pages hand their view models: their navigation key or arguments.
        val given = listOf(
            "ORG1", PickClientArguments(true), PickVsysIDLoginMethodArguments("ORG1"),
            no.callelor.feltlogger.features.job.access.VsysIDLoginArguments("ORG1"), no.callelor.feltlogger.features.job.vsysid.VsysIDLoginUpdatedArguments("ORG1", "Client"),
            PickContractorTeamAndProfileArgument(PickType.Team), SkogDataLogoutArguments("Client", "ORG1"),
            VsysIDLogoutArguments("a@b.no", listOf("Client"), listOf("ORG1")), MapIdentifyKey(MapContextDefaults.mapContext),
            VolumeType.VOLUME_TYPE_FORWARDED, VolumeHistoryDetailKey(), LinkKind.Forwarded, SlideSheetKey(),
            SettingsKey(SettingsArguments(HighlightNone)), MachineFilesKey(MachineFilesArguments.ShowParsedProductionFiles()),
            FeltBoksParserKey("a.pri", "/tmp/a.pri", ""), FileViewerKey("a.txt", "/tmp/a.txt", null), ZippedFileKey("a.zip", "/tmp/a.zip"),
            FeltBoksProblemKey(WarningType.WifiControlDisabled), MeasurementDetailArguments("t1"), KeyFiguresDetailArgument("a1"),
            ReportVolumeArgument.ManualReport("j1", "c1", false), WreckAndDowngradeModel.ModelState.Step1SelectOperation,
            no.callelor.feltlogger.features.job.vsysid.VsysIDLoginUpdatedArguments("ORG1", "Client"),
        )
        // One definition can be registered under several keys, for example with extra bound types;
        // distinct keeps a single try per definition.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // First try: the given values that are instances of some constructor parameter type of the
        // definition's primary type, over all its constructors. So a constructor taking
        // PickClientArguments gets PickClientArguments(true), and a String parameter gets "ORG1".
        // Then each given value is tried alone. The first success wins; if none succeeds, the
        // first try's exception is reported as the class name plus the root of its cause chain.
        val failed = definitions.mapNotNull { d ->
            val wants = d.primaryType.java.constructors.flatMap { it.parameterTypes.toList() }
            val params = given.filter { g -> wants.any { it.isInstance(g) } }
            // A definition written as a lambda takes its key whole: then one of the given values is it.
            (listOf(params) + given.map { listOf(it) }).map { p -> runCatching { koin.get<Any>(d.primaryType, d.qualifier) { parametersOf(*p.toTypedArray()) } } }
                .let { tries -> tries.firstOrNull { it.isSuccess } ?: tries.first() }.exceptionOrNull()?.let { e -> "${d.primaryType.simpleName}: ${generateSequence(e) { it.cause }.last()}" }
        }
        // The assertion message lists each failing definition on its own line.
        kotlin.test.assertEquals(emptyList(), failed, failed.joinToString("\n"))
    }
}
