/*
 * Checks how the status reporter builds the volume overview for forwarded and produced links, and
 * how the volume report builder splits a load history into period groups. One ResourceProvider,
 * ReportBuilder and DetailDataSource are built directly and shared by StatusReporter and
 * VolumeReportBuilder. The suspend builders are called through runBlocking.
 */
package no.callelor.feltlogger.features.volume.overview

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.components.data.detail.DetailDataSource
import no.callelor.design.components.model.VolumeTypeMapper
import no.callelor.design.ui.components.feedback.alert.AlertLevel
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.features.destinations.ForwardedLoadSummaryCompanion
import no.callelor.feltlogger.features.destinations.VolumeHistory
import no.callelor.feltlogger.features.loaddetail.VolumeReportBuilder
import no.callelor.feltlogger.features.status.LinkKind
import no.callelor.feltlogger.features.status.NavigateTo
import no.callelor.feltlogger.features.status.StatusReporter
import no.callelor.feltlogger.plan.ReportBuilder
import no.callelor.feltlogger.viewmodels.ForwardedLoadPeriod
import no.callelor.feltlogger.viewmodels.ForwardedLoadSummary
import no.callelor.feltlogger.viewmodels.PBVolumeHistory
import no.callelor.feltlogger.viewmodels.VolumeHistoryEntry
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.library.feature.common.format.DateFormatter

class VolumeMappingTest {
    private val resources = ResourceProvider()
    private val reportBuilder = ReportBuilder(DetailDataSource(), VolumeTypeMapper())
    private val reporter = StatusReporter(resources, reportBuilder, DetailDataSource())
    private val job = JobRecord("910000001", "A-1002", "Hogstfelt")

    /**
     * Only three things vary: the link kind, the archived flag (fed from hasLoads) and the hints
     * flag (fed from failed). The overview is always an empty VolumeOverview, with quality and
     * reload true and no source.
     */
    private fun overview(link: LinkKind, hasLoads: Boolean, failed: Boolean = false) = runBlocking {
        reporter.buildStatus(job, VolumeOverview(), null, quality = true, archived = hasLoads, link = link, reload = true, hints = failed, source = null)
    }

    @Test
    fun `the forwarded overview offers the summary only when there are loads`() {
        // With no loads, the forwarded overview still points its history at the forwarded history
        // and shows a no-stems alert. Its report action has no map intent and offers two options.
        val none = overview(LinkKind.Forwarded, hasLoads = false)
        assertEquals(NavigateTo(VolumeHistory(VolumeType.VOLUME_TYPE_FORWARDED)), none.history.intent)
        assertNotNull(none.noStemsAlert)
        assertNull(none.reportAction?.mapIntent)
        assertEquals(2, none.reportAction?.options?.size)

        val loads = overview(LinkKind.Forwarded, hasLoads = true)
        assertNull(loads.noStemsAlert)
        assertEquals(NavigateTo(ForwardedLoadSummaryCompanion), loads.reportAction?.mapIntent)

        // Setting hints on a forwarded overview with loads brings the no-stems alert back at error
        // level, although the same overview without hints has no alert.
        assertEquals(AlertLevel.Error, overview(LinkKind.Forwarded, hasLoads = true, failed = true).noStemsAlert?.level)
    }

    @Test
    fun `the produced overview links to the produced history`() {
        val produced = overview(LinkKind.Produced, hasLoads = true)
        assertEquals(NavigateTo(VolumeHistory(VolumeType.VOLUME_TYPE_PRODUCED)), produced.history.intent)
        assertNull(produced.noStemsAlert)
    }

    @Test
    fun `the history groups loads by period, this week first, and marks the selected one`() = runBlocking {
        // Entry a is last week with a pickup location, b is this week and c has no summary at all.
        // The grouping below holds only b and a, so c is left out.
        val history = PBVolumeHistory(
            entries = listOf(
                VolumeHistoryEntry("a", ForwardedLoadSummary(volume = 12.0, pickupLocationName = "Vei 1", period = ForwardedLoadPeriod.FORWARDED_LOAD_PERIOD_LAST_WEEK)),
                VolumeHistoryEntry("b", ForwardedLoadSummary(volume = 3.0, period = ForwardedLoadPeriod.FORWARDED_LOAD_PERIOD_THIS_WEEK)),
                VolumeHistoryEntry("c"),
            ),
            vhAvailable = false,
        )
        val builder = VolumeReportBuilder(resources, DateFormatter(), reportBuilder, DetailDataSource())

        val model = builder.buildReport(history, "b", null, VolumeType.VOLUME_TYPE_FORWARDED)

        // This week's group comes first and cannot collapse; last week's comes second and can,
        // even though a precedes b in the entries.
        assertEquals(listOf(false to listOf("b"), true to listOf("a")), model.groups.map { g -> g.collapsible to g.loads.map { it.globalId } })
        // Only b, the id passed as the selection, is marked selected.
        assertEquals(listOf(true, false), model.groups.map { it.loads.single().selected })
        assertEquals("Vei 1", model.groups[1].loads.single().subtitle)
        // A volume of 3.0 is shown without decimals, with the unit appended.
        assertEquals("3 m³", model.groups[0].loads.single().volume)
        // The total is a dash, not the 15 the two volumes add up to, in this history where
        // vhAvailable is false.
        assertEquals("—", model.totalVolume)
        // An id that matches no entry gives a null detail rather than an error.
        assertNull(builder.buildDetail(history, "missing", null, VolumeType.VOLUME_TYPE_FORWARDED))
    }
}
