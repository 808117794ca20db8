package no.callelor.feltlogger.features.job.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** What the user chose on a work order's side pages: its customer, when the work starts and the equipment. */
data class WorkOrderChoice(val customer: String = "", val startTime: String = "", val equipment: String = "") {
    /** The choices made, as they go with the order's signature. */
    fun stamp(): List<String> =
        listOf("customer" to customer, "start" to startTime, "equipment" to equipment).filter { it.second.isNotEmpty() }.map { "${it.first}=${it.second}" }
}

/**
 * The side-page choices of each work order (by organisation and order). The work order's pages
 * each have their own view model, so the choices are kept here, where all of them and the
 * signature read them.
 */
class WorkOrderChoices {
    private val choices = MutableStateFlow<Map<Pair<String, String>, WorkOrderChoice>>(emptyMap())

    fun observe(orgNum: String, orderId: String): Flow<WorkOrderChoice> = choices.map { it[orgNum to orderId] ?: WorkOrderChoice() }

    fun get(orgNum: String, orderId: String): WorkOrderChoice = choices.value[orgNum to orderId] ?: WorkOrderChoice()

    fun update(orgNum: String, orderId: String, change: (WorkOrderChoice) -> WorkOrderChoice) =
        choices.update { it + ((orgNum to orderId) to change(it[orgNum to orderId] ?: WorkOrderChoice())) }
}
