/*
 * Builds a ForwardedLoadSelection from two candidates and changes it with copy and toggle. It then
 * checks the request toRequest yields and what ForwardedLoadReport.isComplete says. Candidate A
 * forwards all that remains and has two line options, with line-1 as its default. Candidate B sets
 * neither. A single pickup location, P1, is offered.
 */
package no.callelor.feltlogger.features.drawing.draft

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import no.callelor.common.PickupLocation
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReport
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadSelection
import no.callelor.feltlogger.viewmodels.ForwardedLoadLineOption
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidate
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates

class ForwardedLoadDraftTest {
    /**
     * Both lines belong to assortment A, so B has no line option.
     */
    private val lines = listOf(ForwardedLoadLineOption("line-1", "A"), ForwardedLoadLineOption("line-2", "A"))
    private val candidates = PBForwardedLoadCandidates(
        candidates = listOf(
            PBForwardedLoadCandidate("A", "Gran", 10.0, forwardsAllRemaining = true, defaultLineId = "line-1", lineOptions = lines),
            PBForwardedLoadCandidate("B", "Furu", 4.0),
        ),
        pickupLocations = listOf(PickupLocation("Vei 1", "P1")),
        canCreate = true,
    )
    /**
     * The polygon JSON is only passed through, and the request must carry it unchanged.
     */
    private val area = Area("910000001", "A-1002", "{\"rings\":[[[0,0],[0,10],[10,10],[0,0]]]}", "forwarded-1")

    @Test
    fun `a fresh draft picks the assortments that forward all that remains`() {
        // Only A is marked forwardsAllRemaining, so only A starts selected.
        assertEquals(setOf("A"), ForwardedLoadSelection.fromCandidates(candidates).selected)
    }

    @Test
    fun `the request carries the marked area, the pickup location and the chosen lines`() {
        val selection = ForwardedLoadSelection.fromCandidates(candidates)
            .copy(pickupLocationId = "P1")
            .let { it.copy(subjectDest = it.subjectDest + ("A" to "line-2")) }

        val request = selection.toRequest(area.orgNum, area.orderId, area.esriPolygonJson, candidates)

        assertEquals(area.esriPolygonJson, request.esriPolygonJson)
        assertEquals("P1", request.pickupLocationId)
        // Only the selected assortment A is in the request, with the line chosen above.
        assertEquals(listOf("A" to "line-2"), request.assortments.map { it.assortmentNumber to it.lineId })
        assertTrue(ForwardedLoadReport.isComplete(candidates, selection))
    }

    @Test
    fun `a draft with nothing picked or without a pickup location is refused`() {
        val picked = ForwardedLoadSelection.fromCandidates(candidates).copy(pickupLocationId = "P1")

        // toggle on the one selected assortment unselects it, which leaves nothing picked and the
        // draft incomplete.
        assertFalse(ForwardedLoadReport.isComplete(candidates, picked.toggle("A")))
        // The same selection without a pickup location is incomplete too.
        assertFalse(ForwardedLoadReport.isComplete(candidates, picked.copy(pickupLocationId = null)))
    }

    @Test
    fun `a picked assortment whose line is none of its options is unassigned, and the draft is asked about`() {
        // Toggling B adds it to the selection. B has no line options, so it has no valid line.
        val selection = ForwardedLoadSelection.fromCandidates(candidates).copy(pickupLocationId = "P1").toggle("B")

        assertEquals(listOf("B"), selection.unassignedLines(candidates).map { it.assortmentNumber })
        // An unassigned line does not make the draft incomplete.
        assertTrue(ForwardedLoadReport.isComplete(candidates, selection))
    }
}
