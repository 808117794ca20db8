/*
 * Small helpers that classify an attachment's sync location, check the key taken from its file
 * name, and build a composite key.
 */
package no.callelor.feltlogger.datasources.targets

import no.callelor.common.KeyUtils
import no.callelor.feltlogger.config.AttachmentLocalDb

private fun keyOf(item: AttachmentLocalDb): String = KeyUtils.fromFileName(item.fileName)

/**
 * SERVER_AND_BOX satisfies both this and isBox.
 */
fun isServer(attachment: AttachmentLocalDb) =
    attachment.syncStatus == AttachmentLocation.SERVER || attachment.syncStatus == AttachmentLocation.SERVER_AND_BOX

fun isBox(attachment: AttachmentLocalDb) =
    attachment.syncStatus == AttachmentLocation.BOX || attachment.syncStatus == AttachmentLocation.SERVER_AND_BOX

fun isKeyValid(attachment: AttachmentLocalDb) = KeyUtils.isValid(keyOf(attachment))

/**
 * For example, ("p1", "m2", "7") gives "p1_m2_7".
 */
fun joinKey(projectId: String, mapId: String, id: String) = "${projectId}_${mapId}_$id"
