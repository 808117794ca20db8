package no.callelor.feltlogger.features.job.qrcode

import androidx.compose.ui.graphics.ImageBitmap as H
import androidx.compose.ui.graphics.toComposeImageBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import no.callelor.common.Logger
import org.jetbrains.skia.Image

/**
 * Renders the given address as a QR code image for the device-login screen.
 *
 * Returns null if the code cannot be rendered; the failure is logged.
 */
fun renderQrCode(contents: String): H? = try {
  val pixels = encodeQrPng(contents, QR_CODE_SIZE_PIXELS)
  Image.makeFromEncoded(pixels).toComposeImageBitmap()
} catch (t: Exception) {
  Logger.error("VerificationQrCode", "Could not render the device-login QR code", t)
  null
}

/** Encodes a verification link into PNG bytes using ZXing's QR encoder. */
private fun encodeQrPng(contents: String, size: Int): ByteArray {
  // Any other address throws here. renderQrCode catches the exception, logs it and returns null.
  require(contents.startsWith("https://")) { "Only HTTPS verification addresses are rendered" }
  require(size in 128..1024)

  // Level M lets roughly 15% of the code be damaged and still scan. The margin is counted in
  // modules.
  val hints = mapOf(
    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
    EncodeHintType.MARGIN to 2,
  )
  val matrix = QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints)
  val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
  for (x in 0 until size) {
    for (y in 0 until size) {
      image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
    }
  }
  return ByteArrayOutputStream().use { buffer ->
    check(ImageIO.write(image, "png", buffer))
    buffer.toByteArray()
  }
}

private const val QR_CODE_SIZE_PIXELS = 384
