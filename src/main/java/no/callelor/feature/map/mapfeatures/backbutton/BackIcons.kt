/*
 * Provides a shared composable that draws the back drawable as a 24 dp icon, ready to pass into
 * any composable content slot.
 */
package no.callelor.feature.map.mapfeatures.backbutton

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.ic_back

object BackIcons{
    /**
     * Stored as a val on an object, so every caller reuses one lambda instance.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_back),
            contentDescription = "Back",
            modifier = Modifier.size(24.dp),
        )
    }

}
