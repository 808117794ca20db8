/*
 * Serializable record for one stored attachment: its organisation, order, file identity, remote
 * and local paths, ssid, sync status and timestamps.
 */
package no.callelor.feltlogger.config

import kotlinx.serialization.Serializable
import no.callelor.feltlogger.datasources.targets.AttachmentLocation

@Serializable
data class AttachmentLocalDb (
    val orgNum: String,
    val orderId: String,
    val fileName: String,
    val fileId: String,
    val path: String,
    val localPath: String,
    val ssid: String,
    val syncStatus: AttachmentLocation,
    val rpiDate: Long?,
    val lastChanged: Long,
)
