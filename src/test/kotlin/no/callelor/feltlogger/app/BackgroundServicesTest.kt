package no.callelor.feltlogger.app

import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.delay
import no.callelor.feltlogger.ApplicationLifecycle
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.go.session.VsysIDTokensRotated
import no.callelor.feltlogger.datasources.vsysid.VsysIDSessionStore
import no.callelor.feltlogger.datasources.vsysid.VsysIDTokenSet
import no.callelor.standin.feltlogg.FeltloggStandIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.koin.core.Koin

/** The background services the window's start joins: the window lifecycle and the VSYS-ID session watch it brings up. */
class BackgroundServicesTest {
    private lateinit var koin: Koin

    @Before
    fun start() {
        koin = AppHarness.start()
    }

    @After
    fun stop() = AppHarness.stop()

    private fun <T> eventually(expected: T, read: suspend () -> T) = runBlocking {
        runCatching { withTimeout(15_000) { while (read() != expected) delay(50) } }
        assertEquals(expected, read())
    }

    private fun coreRunning() = FeltloggStandIn.current!!.store.read { settings["running"] }

    @Test
    fun minimisingStopsTheCoreAndRestoringStartsIt() {
        val lifecycle = koin.get<ApplicationLifecycle>()
        lifecycle.onEnterForeground()
        eventually("true") { coreRunning() }
        lifecycle.onEnterBackground()
        eventually("false") { coreRunning() }
        lifecycle.onEnterForeground()
        eventually("true") { coreRunning() }
    }

    @Test
    fun tokensTheCoreRotatesAreKeptOnceTheLifecycleRuns() = runBlocking {
        val store = koin.get<VsysIDSessionStore>()
        store.saveLogin(VsysIDTokenSet("old-access", refreshToken = "old-refresh"), "ola", "feltlogg-user")
        koin.get<ApplicationLifecycle>()
        koin.get<EventFlow>().emitEvent(VsysIDTokensRotated("910000001", "new-access", "new-refresh"))
        eventually("new-access") { store.loadTokens()?.accessToken }
    }
}
