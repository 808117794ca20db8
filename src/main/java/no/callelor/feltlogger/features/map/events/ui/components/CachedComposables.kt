/*
 * Holds the icon content built from the back drawable as one shared composable lambda, which
 * selectButton passes to IconButton.
 */
package no.callelor.feltlogger.features.map.events.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.back

internal object CachedComposables {

    val contentLambda: @Composable () -> Unit = {
        Icon(painter = painterResource(Res.drawable.back), contentDescription = null)
    }
}
