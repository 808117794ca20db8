/*
 * Keeps the current report status in a state flow that starts at Disabled.
 */
package no.callelor.library.machine.report

import kotlinx.coroutines.flow.StateFlow as bG
import kotlinx.coroutines.flow.MutableStateFlow as bj

class ReportStatusHolder {
    private val mutableStatus: bj<ReportStatus> = bj(Disabled)

    /**
     * This is the same flow seen through its read-only type.
     */
    private val mutableSlice: bG<ReportStatus> = mutableStatus
}
