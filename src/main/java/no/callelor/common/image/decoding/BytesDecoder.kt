package no.callelor.common.image.decoding

import androidx.compose.ui.graphics.ImageBitmap
import no.callelor.design.core.image.toBitmap

/** Decodes image file bytes (PNG, JPEG, …) with the desktop's image decoder (Skia). */
object BytesDecoder {
    fun decode(bytes: ByteArray): ImageBitmap = bytes.toBitmap()
}
