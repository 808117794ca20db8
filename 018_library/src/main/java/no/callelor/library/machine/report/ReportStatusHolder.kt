package no.callelor.library.machine.report

import kotlinx.coroutines.a.bG
import kotlinx.coroutines.a.bJ
import kotlinx.coroutines.a.bj

class ReportStatusHolder {
    private val mutableStatus: bj<ReportStatus> = bJ.a(Disabled)

    /**
     * This is the same object as mutableStatus, typed as bG, so a change to one shows in the
     * other.
     */
    private val mutableSlice: bG<ReportStatus> = mutableStatus
}
