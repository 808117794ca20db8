/*
 * Logs in through GoServiceFacade, then calls ContractorOrderRepository and WorkOrderService and
 * checks their replies as the services' own model objects. All of these calls go over the one
 * GoInitializer that start() builds before any test runs. Each test logs in first because the
 * calls that follow use the same org number. Each service gets a new ServiceHolder.
 */
package no.callelor.feltlogger.datasources.remote

import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.map.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import org.junit.BeforeClass
import org.junit.Test

/** The remote services' calls through the native stand-in, and their replies in the services' models. */
class RemoteServicesTest {
    @Test
    fun orderSearchSendsItsFiltersAndDecodesTheOrders() = runBlocking {
        // The login must succeed before any order call. If it fails, the assertion stops the test
        // here rather than at a confusing search result.
        assertTrue(GoServiceFacade(initializer, ServiceHolder()).loginSkogdataClient("ola", "hemmelig1", ORG))
        val orders = ContractorOrderRepository(initializer, ServiceHolder())
        // Empty text filters with both flags false return two orders. The ids are compared as a
        // list, so the reply's order counts too.
        assertEquals(listOf("A-1001", "A-1004"), orders.searchContractorOrders(ORG, "", "", false, false).map { it.contractorOrder.id })
        // This search has text and both flags set. The test then keeps only orders whose status
        // says delivered to road, so one id must remain.
        assertEquals(listOf("A-1003"), orders.searchContractorOrders(ORG, "", "Trysil", true, true).filter { it.status.deliveredToRoad }.map { it.contractorOrder.id })
    }

    @Test
    fun aSignedWorkOrderFormReadsBackAsSigned() = runBlocking {
        assertTrue(GoServiceFacade(initializer, ServiceHolder()).loginSkogdataClient("ola", "hemmelig1", ORG))
        val workOrders = WorkOrderService(initializer)
        // The form is checked unsigned first, so the signed result after signWorkOrderForm comes
        // from that call.
        assertFalse(workOrders.isWorkOrderFormSigned(ORG, "A-1002", "hms", "harvester").signed)
        workOrders.signWorkOrderForm(ORG, "A-1002", "hms", "harvester")
        assertTrue(workOrders.isWorkOrderFormSigned(ORG, "A-1002", "hms", "harvester").signed)
        // Given a form entry and a file name, the resolved status names the file in its Filename
        // field.
        assertEquals("instruks.pdf", workOrders.resolveWorkOrderStatus(ORG, "A-1002", listOf("form:hms", "instruks.pdf")).Filename)
    }

    companion object {
        private const val ORG = "910000001"
        /**
         * Set once in start() and shared by both tests. Any use before start() runs throws,
         * because the property is lateinit.
         */
        private lateinit var initializer: GoInitializer

        @BeforeClass
        @JvmStatic
        fun start() {
            val bridge = GoNativeBridge(GoCallbackHandler(EventFlow(), JobStatusReporter(), MapLayerRepository(), ResourceProvider()), GoLocationHolder())
            val folder = Files.createTempDirectory("feltlogg").toString()
            // The BackendClient wraps the same bridge the initializer gets, so requests and the
            // callback handler go through one GoNativeBridge.
            initializer = GoInitializer(GoInitData(folder, "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), BackendClient(bridge))
        }
    }
}
