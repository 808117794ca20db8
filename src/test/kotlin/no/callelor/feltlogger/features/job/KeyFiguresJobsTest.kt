package no.callelor.feltlogger.features.job

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import kotlinx.coroutines.runBlocking
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feltlogger.app.AppHarness.show
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.features.job.order.AddJob
import no.callelor.feltlogger.features.navigation2.KeyFiguresKey
import no.callelor.standin.feltlogg.FeltloggStandIn
import no.callelor.standin.feltlogg.Load
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.koin.mp.KoinPlatform

/** The key figures of an order, which the core computes from its loads, and an assortment's detail opened from them. */
class KeyFiguresJobsTest {
    @get:Rule val rule = createComposeRule()

    @Before fun start() { AppHarness.start(); AppHarness.logIn() }
    @After fun stop() = AppHarness.stop()

    @Test
    fun theKeyFiguresSumTheOrdersLoadsAndOpenAnAssortmentsDetail() {
        FeltloggStandIn.current!!.store.edit {
            loads += listOf(Load(ORG, ORDER, "K-1", "Bjørk ved", 12.5, forwarded = false), Load(ORG, ORDER, "K-2", "Bjørk ved", 7.0, forwarded = false), Load(ORG, ORDER, "K-3", "Bjørk ved", 8.0))
        }
        runBlocking {
            KoinPlatform.getKoin().get<JobFetcher>().addJob(AddJob(ORDER, ORG, ORDER, "", "", "", 1, 0L, null, false, false))
            KoinPlatform.getKoin().get<SkogJobSource>().run { assignmentStore.currentJob = getJob(ORDER, ORG) }
        }
        rule.show(KeyFiguresKey)
        waitText("%.1f m³".format(19.5))
        waitText("%.1f m³".format(8.0))
        rule.onAllNodesWithText("Bjørk ved")[0].performClick()
        waitText("Produsert %.1f m³, kjørt fram %.1f m³".format(19.5, 8.0))
    }

    private fun waitText(text: String) = try {
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { throw AssertionError(rule.onRoot(useUnmergedTree = true).printToString(), e) }

    private companion object {
        const val ORG = "910000001"
        const val ORDER = "A-1004"
    }
}
