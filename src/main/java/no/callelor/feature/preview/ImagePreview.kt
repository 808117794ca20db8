/*
 * Shows an image file in a scaffold with a title, close and action buttons, and lets the user
 * pinch-zoom and pan it. ImagePreview wraps PreviewBody, which gives PreviewImage the size
 * constraints it needs. PreviewImage reads and decodes the file in the background and shows a
 * message if that fails. Otherwise it works out the image's fitted size and keeps zoom and pan in
 * remembered state, which a graphics layer applies.
 */
package no.callelor.feature.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import no.callelor.design.core.compose.component.message.MessageView
import no.callelor.designsystem.compose.core.layout.scaffold.AppScaffold
import no.callelor.design.core.compose.unit.toPx
import no.callelor.design.core.image.toBitmap
import no.callelor.feature.viewer.PreviewActions

import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.image_load_failed

/**
 * The secondary action may be null. Both callbacks go to PreviewActions in the scaffold's action
 * slot, and the loading flag is passed straight to the scaffold.
 */
@Composable
fun ImagePreview(
    title: String,
    imagePath: String,
    isLoading: Boolean,
    onAction: () -> Unit,
    onSecondaryAction: (() -> Unit)?,
    onClose: () -> Unit,
) {
    AppScaffold(
        title = title,
        onClose = onClose,
        isLoading = isLoading,
        containerColor = MaterialTheme.colorScheme.surface,
        actions = {
            PreviewActions(onSecondaryAction, onAction)
        },
    ) {
        PreviewBody(imagePath)
    }
}

@Composable
private fun PreviewBody(imagePath: String) {
    // The constraints scope supplies the maxWidth and maxHeight that PreviewImage reads to work
    // out the fitted image size.
    BoxWithConstraints {
        PreviewImage(imagePath)
    }
}

@Composable
private fun BoxWithConstraintsScope.PreviewImage(imagePath: String) {
    val loaded by
        produceState<Result<ImageBitmap>?>(null, imagePath) {
            // Keyed on the path, so the file is read and decoded again, off the UI thread, only
            // when the path changes.
            value = withContext(Dispatchers.IO) { runCatching { File(imagePath).readBytes().toBitmap() } }
        }
    // Nothing is shown until the first read finishes.
    val imageBitmap = (loaded ?: return).getOrNull()

    // A null bitmap means the file could not be read or decoded; show a message instead of an image.
    if (imageBitmap == null) {
        MessageView(
            message = stringResource(Res.string.image_load_failed),
        )
        return
    }

    // Landscape images are fitted to the full width and the others to the full height, keeping the
    // aspect ratio. For example, a 400×200 bitmap in a box 1000 px wide gives width 1000 and
    // height 1000*200/400 = 500. These sizes are used only for the pan limits; the bitmap itself
    // is drawn with fillMaxSize.
    val (imageWidth, imageHeight) =
        if (imageBitmap.width > imageBitmap.height) {
            val width = maxWidth.toPx()
            val height = width * imageBitmap.height / imageBitmap.width
            width to height
        } else {
            val height = maxHeight.toPx()
            val width = height * imageBitmap.width / imageBitmap.height
            width to height
        }

    // Scale 1 with zero offsets is the unzoomed, centred view.
    var scale by remember { mutableStateOf(1f) }
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }

    val transformableState =
        rememberTransformableState { zoomChange, offsetChange, _ ->
            scale = (scale * zoomChange).coerceIn(1f, 3f)

            // Keep the zoomed image from being panned past its edges
            val maxX = (imageWidth * scale - imageWidth) / 2f
            // Drag deltas are multiplied by the current scale before clamping. With imageWidth
            // 1000 and scale 2, maxX = (2000-1000)/2 = 500, so offsetX stays within -500..500. At
            // scale 1, maxX is 0 and no panning is possible.
            offsetX = (offsetX + offsetChange.x * scale).coerceIn(-maxX, maxX)

            val maxY = (imageHeight * scale - imageHeight) / 2f
            offsetY = (offsetY + offsetChange.y * scale).coerceIn(-maxY, maxY)
        }
    // Scale and offsets are applied as a layer transform, so zooming and panning change how the
    // image is drawn without changing its layout size.
    Image(
        bitmap = imageBitmap,
        contentDescription = null,
        modifier =
            Modifier
                .graphicsLayer(
                    scaleX = scale,
                    scaleY = scale,
                    translationX = offsetX,
                    translationY = offsetY,
                )
                .transformable(state = transformableState)
                .fillMaxSize(),
    )
}
