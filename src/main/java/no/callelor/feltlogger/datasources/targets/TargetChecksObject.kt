package no.callelor.feltlogger.datasources.targets

import no.callelor.feltlogger.config.AttachmentLocalDb

/** The checks of TargetChecks.kt under the object name and as extensions, as their callers use them. */
object TargetChecks {
    fun isServer(attachment: AttachmentLocalDb) = no.callelor.feltlogger.datasources.targets.isServer(attachment)
    fun isBox(attachment: AttachmentLocalDb) = no.callelor.feltlogger.datasources.targets.isBox(attachment)
    fun isKeyValid(attachment: AttachmentLocalDb) = no.callelor.feltlogger.datasources.targets.isKeyValid(attachment)
    fun joinKey(projectId: String, mapId: String, id: String) = no.callelor.feltlogger.datasources.targets.joinKey(projectId, mapId, id)
}

fun AttachmentLocalDb.isServer() = isServer(this)
fun AttachmentLocalDb.isKeyValid() = isKeyValid(this)
