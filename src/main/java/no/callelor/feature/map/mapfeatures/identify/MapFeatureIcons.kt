/*
 * Holds one reusable composable that draws the shared feature icon.
 */
package no.callelor.feature.map.mapfeatures.identify

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import commonresources.Res as CommonRes
import commonresources.ic_feature
import org.jetbrains.compose.resources.painterResource

object MapFeatureIcons {
    /**
     * A null content description marks the icon as decorative for accessibility.
     */
    val content: @Composable () -> Unit = {
        Icon(painterResource(CommonRes.drawable.ic_feature), null)
    }
}
