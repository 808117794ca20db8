package no.callelor.feltlogger.features.job

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import java.util.UUID
import kotlinx.coroutines.runBlocking
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feltlogger.app.AppHarness.show
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.features.job.order.AddJob
import no.callelor.feltlogger.features.navigation2.MeasurementTicketsKey
import no.callelor.standin.feltlogg.FeltloggStandIn
import no.callelor.standin.feltlogg.MeasurementTicket
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.koin.mp.KoinPlatform

/** The measurement tickets of the current job, and one ticket's page opened from the list. */
class MeasurementTicketsJobsTest {
    @get:Rule val rule = createComposeRule()

    @Before fun start() { AppHarness.start(); AppHarness.logIn() }
    @After fun stop() = AppHarness.stop()

    @Test
    fun aTicketOfTheJobIsListedAndOpens() {
        val ticket = MeasurementTicket(ORG, "A-1001", "MT-${UUID.randomUUID().toString().take(8)}", "Furu sagtømmer", 23.4, "2024-05-17", "Viken Sag AS")
        FeltloggStandIn.current!!.store.edit { measurementTickets += ticket }
        runBlocking {
            val koin = KoinPlatform.getKoin()
            koin.get<JobFetcher>().addJob(AddJob("A-1001", ORG, "A-1001", "", "", "", 1, 0L, null, false, false))
            koin.get<SkogJobSource>().let { it.assignmentStore.currentJob = it.getJob("A-1001", ORG) }
        }
        rule.show(MeasurementTicketsKey(null))
        waitText(ticket.id)
        waitText(ticket.assortment)
        waitText("%.1f m3".format(ticket.volume))
        rule.onAllNodesWithText(ticket.id)[0].performClick()
        waitText(ticket.buyer)
        waitText(ticket.date)
        waitText("%.1f m3".format(ticket.volume))
    }

    private fun waitText(text: String) = try {
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { throw AssertionError(rule.onRoot(useUnmergedTree = true).printToString(), e) }

    private companion object { const val ORG = "910000001" }
}
