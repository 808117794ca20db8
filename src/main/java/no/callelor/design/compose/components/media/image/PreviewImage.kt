/*
 * A thumbnail that shows a placeholder tile while no image is available.
 */
package no.callelor.design.compose.components.media.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

/** A thumbnail; an empty tile while there is no image. */
@Composable
fun PreviewImage(modifier: Modifier = Modifier, image: ImageBitmap?) {
    // Fit keeps the image's aspect ratio inside whatever size modifier gives it. Only the
    // placeholder forces a 56dp square.
    if (image != null) Image(image, null, modifier, contentScale = ContentScale.Fit)
    else Box(modifier.size(56.dp).background(MaterialTheme.colorScheme.surfaceVariant))
}
