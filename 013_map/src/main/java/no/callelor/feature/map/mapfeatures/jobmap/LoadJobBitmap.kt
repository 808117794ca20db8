package no.callelor.feature.map.mapfeatures.jobmap

import android.graphics.BitmapFactory
import androidx.compose.d.aR
import androidx.compose.ui.h.H
import androidx.compose.ui.h.asImageBitmap
import kotlinx.coroutines.ah
import kotlinx.coroutines.i
import no.callelor.common.Logger

internal suspend fun LoadJobBitmap(jobMapSectionImage: JobMapSectionImage?, bitmap: aR<H?>) {
    // Clear the old bitmap first, so a failed or missing load leaves the placeholder showing.
    setBitmapState(bitmap, null)
    jobMapSectionImage?.filePath?.let { filePath ->
        try {
            val image = i.a(ah.d()) {
                BitmapFactory.decodeFile(filePath).asImageBitmap()
            }
            setBitmapState(bitmap, image)
        } catch (ex: Exception) {
            // Failures are only logged, and the state stays null.
            Logger.d("JobMenuMapButton", "Failed to load map image for job", ex)
        }
    }
}
