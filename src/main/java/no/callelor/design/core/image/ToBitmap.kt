package no.callelor.design.core.image

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import org.jetbrains.skia.Image

/** Decodes encoded image bytes (PNG, JPEG, …). */
fun ByteArray.toBitmap(): ImageBitmap = Image.makeFromEncoded(this).toComposeImageBitmap()
