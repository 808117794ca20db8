/*
 * Holds a reusable composable that draws the Material MoreVert icon, using the
 * forwardedLoadAlternatives string as its accessibility description.
 */
package no.callelor.feltlogger.features.forwarding.detail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import app.resources.StringResources
import resources.forwardedLoadAlternatives

/**
 * stringResource is composable, so the lookup sits inside the lambda and resolves on each
 * composition.
 */
object VolumeOverviewPreview {
    // Icon with a localized content description.
    val previewContent: @Composable () -> Unit = {
        Icon(Icons.Default.MoreVert, stringResource(StringResources.forwardedLoadAlternatives))
    }
}
