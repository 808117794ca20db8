/*
 * Action for copying production files to an attachment, built for each file row; toString prints
 * all three fields under the shorter AddToAttachment name.
 */
package no.callelor.feltlogger.features.machine.machinefiles.actions

import no.callelor.feltlogger.datasources.files.JobMinimal

data class AddToAttachmentAction(
    val ssid: String,
    val jobMinimal: JobMinimal,
    val filePath: String
) : Action() {
    override fun toString(): String {
        return "AddToAttachment(ssid=$ssid, jobMinimal=$jobMinimal, filePath=$filePath)"
    }
}
