package no.callelor.common.model.storage

import java.io.File
import no.callelor.common.model.app.AppInfo

/** Where the map image of a job (an order of an organisation) is kept. */
class ImageStorage(private val appInfo: AppInfo) {
    fun fileFor(orgNum: String, orderId: String): File =
        appInfo.resolveFile("map_images/$orgNum/$orderId.png").also { it.parentFile?.mkdirs() }
}
