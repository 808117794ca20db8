/*
 * Shows a job map section as a fixed-height card holding a loaded image or a placeholder, a round
 * action button and an optional status label. JobMapSectionContent collects the image flow and
 * passes the current value to MapImageContent. MapImageContent runs LoadJobBitmap whenever that
 * value changes and keeps the decoded bitmap in remembered state. LoadJobBitmap writes to that
 * state through setBitmapState. While the section is disabled, taps are ignored and the picture is
 * shown in greyscale.
 */
package no.callelor.feature.map.mapfeatures.jobmap

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image as be
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState as aR
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier as A_2
import androidx.compose.ui.Alignment as f_2
import androidx.compose.ui.graphics.ImageBitmap as H
import androidx.compose.ui.graphics.Shape as aA
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.ColorFilter as r
import androidx.compose.ui.layout.ContentScale as y
import androidx.compose.ui.text.font.FontWeight as M
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.ColorMatrix
import org.jetbrains.compose.resources.painterResource

import kotlinx.coroutines.flow.StateFlow as bJ

import no.callelor.design.ui.colors.status.statusContainerColor
import no.callelor.design.ui.colors.status.statusContentColor
import no.callelor.designsystem.compose.theme.dimens.Dimens
import no.callelor.design.ui.components.util.collectState

@Composable
fun JobMapSectionContent(
    modifier: A_2,
    item: JobMapSection,
    flow: bJ<JobMapSectionImage?>,
    enabled: Boolean = false,
    shape: aA = RoundedCornerShape(Dimens.cornerRadius),
    onClick: () -> Unit = ::noOp,
    onSecondaryAction: () -> Unit,
) {
    val image = collectState(flow).value

    val sizedModifier = modifier.fillMaxWidth().height(170.dp)
    Box(
        sizedModifier.then(
            if (item.isEnabled) {
                // A long press runs the same secondary action as the round button.
                A_2.combinedClickable(
                    onLongClickLabel = "Download",
                    onLongClick = { onSecondaryAction.invoke() },
                    onClick = { onClick.invoke() },
                )
            } else {
                // The bare Modifier adds no click handling, so a disabled section ignores taps.
                A_2
            }
        ),
        f_2.TopStart,
        false,
    ) {
        Card(
            A_2.fillMaxWidth().align(f_2.Center),
            shape,
        ) {
            MapImageContent(image, item)
        }

        // The button is also disabled through item.isEnabled, and its handler checks the flag
        // again before acting.
        FilledTonalButton(
            { if (item.isEnabled) onSecondaryAction.invoke() },
            A_2
                .padding(8.dp)
                .size(48.dp)
                .align(f_2.BottomEnd),
            item.isEnabled,
            CircleShape,
            contentPadding = androidx.compose.foundation.layout.PaddingValues(0.dp),
        ) {
            TitleText(item)
        }
        // A null or blank label shows nothing. The 56.dp end padding is the 48.dp button plus its
        // 8.dp padding, so the label stays clear of the button.
        if (!item.label
                .isNullOrBlank()
        ) {
            Text(
                item.label,
                A_2
                    .padding(8.dp)
                    .padding(end = 56.dp)
                    .background(statusContainerColor(item.labelStatus).copy(alpha = 0.8f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .align(f_2.BottomStart),
                statusContentColor(item.labelStatus),
                fontSize = 11.sp,
                fontWeight = M.W600,
                lineHeight = 11.sp,
            )
        }
    }
}

@Composable
private fun MapImageContent(
    jobMapSectionImage: JobMapSectionImage?,
    item: JobMapSection,
) {
    // Null here means no decoded bitmap yet, so the placeholder is drawn. The state lives across
    // recompositions and is written only by LoadJobBitmap.
    val bitmap = remember { mutableStateOf<H?>(null) }
    // The effect is keyed on the data class value. A new reload number with the same filePath
    // makes the key unequal, which restarts the load.
    LaunchedEffect(jobMapSectionImage) {
        LoadJobBitmap(jobMapSectionImage, bitmap)
    }

    // Greyscale filter, applied only while the section is disabled
    val colorMatrix = ColorMatrix()
    // A saturation of zero turns the image into greyscale.
    colorMatrix.setToSaturation(0f)
    val colorFilter = if (item.isEnabled) null else r.colorMatrix(colorMatrix)
    // Until a bitmap arrives, a placeholder chosen by the section type is drawn, with the same
    // crop and filter as the bitmap.
    bitmap.value?.also { image ->
        be(
            image,
            null,
            A_2.fillMaxSize(),
            contentScale = y.Crop,
            colorFilter = colorFilter,
        )
    } ?: be(
        painterResource(
            when (item.type) {
                JobMapSectionType.Photo -> JobMapResources.DrawableAccessors.photoPlaceholder(
                    JobMapResources.Drawables
                )


                JobMapSectionType.Map -> JobMapResources.DrawableAccessors.mapPlaceholder(
                    JobMapResources.Drawables
                )


            }
        ),
        null,
        A_2.fillMaxSize(),
        contentScale = y.Crop,
        colorFilter = colorFilter,
    )
}

@Composable
private fun TitleText(item: JobMapSection) {
    Icon(
        painterResource(JobMapIcons.DrawableAccessors.buttonIcon(JobMapIcons.Drawables)),
        item.buttonDescription,
    )
}

/**
 * This is the single place where the bitmap state is written.
 */
internal fun setBitmapState(
    bitmap: aR<H?>,
    state: H?,
) {
    bitmap.value = state
}

/**
 * This is the default click handler, and it does nothing.
 */
private fun noOp() {
}
