/*
 * Draws a preview's top-bar icons: a share button, shown only when a share callback is given,
 * followed by a save button that is always shown.
 */
package no.callelor.feature.viewer

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.resources.packedDrawable
import org.jetbrains.compose.resources.painterResource
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** The top bar actions of a file preview: share (when offered) and save. */
@Composable
fun PreviewActions(onShare: (() -> Unit)?, onSave: () -> Unit) {
    // A null `onShare` hides the share button entirely rather than disabling it.
    if (onShare != null) {
        IconButton(onClick = onShare) { Icon(painterResource(packedDrawable("mapresources", "ic_share.xml")), contentDescription = stringResource(PageStrings.share)) }
    }
    // The save icon comes from the "app" pack, while the share icon comes from "mapresources".
    IconButton(onClick = onSave) { Icon(painterResource(packedDrawable("app", "ic_download_to_phone.xml")), contentDescription = stringResource(PageStrings.save)) }
}
