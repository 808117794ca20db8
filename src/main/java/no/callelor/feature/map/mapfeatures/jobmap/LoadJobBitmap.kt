/*
 * Reads and decodes a section's image file into the given bitmap state.
 */
package no.callelor.feature.map.mapfeatures.jobmap

import java.io.File
import androidx.compose.runtime.MutableState as aR
import androidx.compose.ui.graphics.ImageBitmap as H
import no.callelor.common.image.decoding.BytesDecoder
import kotlinx.coroutines.Dispatchers as ah
import kotlinx.coroutines.withContext as i
import no.callelor.common.Logger

internal suspend fun LoadJobBitmap(jobMapSectionImage: JobMapSectionImage?, bitmap: aR<H?>) {
    // The state is cleared first, so an old bitmap is not shown during a new load. A null image or
    // path leaves it null.
    setBitmapState(bitmap, null)
    jobMapSectionImage?.filePath?.let { filePath ->
        try {
            // Reading and decoding run on the IO dispatcher.
            val image = i(ah.IO) {
                BytesDecoder.decode(File(filePath).readBytes())
            }
            setBitmapState(bitmap, image)
        } catch (ex: Exception) {
            Logger.d("JobMenuMapButton", "Failed to load map image for job", ex)
        }
    }
}
