/*
 * Shows the active state's message on an elevated card in the theme's error colours. It shows
 * nothing for NoneProgressState or for a null state.
 */
package no.callelor.feature.map.mapfeatures.progress

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Unlike ProgressShimmer, this accepts a nullable state and treats null the same as
 * NoneProgressState.
 */
@Composable
fun StatusBadge(modifier: Modifier, progressState: ProgressState?) {
    when (progressState) {
        is ActiveProgressState -> {
            // animateContentSize on the inner Box animates size changes only while the card stays
            // composed, such as when the message changes length. Leaving this branch removes the
            // card at once.
            ElevatedCard(
                modifier = modifier,
                colors = CardDefaults.elevatedCardColors(
                    containerColor = MaterialTheme.colorScheme.error,
                    contentColor = MaterialTheme.colorScheme.onError,
                ),
                content = {
                    Box(
                        modifier = Modifier.animateContentSize(),
                        contentAlignment = Alignment.Center,
                        content = {
                            Text(
                                text = progressState.message,
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                                textAlign = TextAlign.Center,
                            )
                        }
                    )
                }
            )
        }
        is NoneProgressState, null -> {
        }
    }

}
