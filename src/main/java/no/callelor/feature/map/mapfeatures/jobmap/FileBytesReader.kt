/*
 * Reads the whole file at filePath into memory and returns whatever ImageBitmap
 * BytesDecoder.decode builds from those bytes.
 */
package no.callelor.feature.map.mapfeatures.jobmap

import androidx.compose.ui.graphics.ImageBitmap as H
import java.io.File
import no.callelor.common.image.decoding.BytesDecoder

private class FileBytesReader(
    private val filePath: String,
) {
    suspend fun read(): H {
        val bytes = File(filePath).readBytes()
        return BytesDecoder.decode(bytes)
    }
}
