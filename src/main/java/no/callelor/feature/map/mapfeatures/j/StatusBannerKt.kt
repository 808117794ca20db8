/*
 * Shows a status as a card with centered message text, but only for an ActiveStatus. A null status
 * or NoneStatus emits nothing and takes no space. The status type picks the container and text
 * colors, and the factor is not used here.
 */
package no.callelor.feature.map.mapfeatures.j

import caution
import onCaution
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A simple colorful banner that renders when the status is active
 */
@Composable
fun StatusBanner(
    modifier: Modifier,
    status: StatusState?,
) {
    // The smart cast makes type and message readable below, and a null status also fails this
    // check.
    if (status is ActiveStatus) {
        // Neither when has an else branch, so a new StatusType value has to be added to both of
        // them or this will not compile.
        val containerColor = when (status.type) {
            StatusType.Error -> MaterialTheme.colorScheme.error
            StatusType.Caution -> MaterialTheme.colorScheme.caution
        }

        // Each text color is the on-color for the container color chosen above, so the text stays
        // readable on its background.
        val contentColor = when (status.type) {
            StatusType.Error -> MaterialTheme.colorScheme.onError
            StatusType.Caution -> MaterialTheme.colorScheme.onCaution
        }

        Card(
            modifier = modifier,
            colors = CardDefaults.cardColors(
                containerColor = containerColor,
                contentColor = contentColor
            )
        ) {
            // When the message changes length, the card resizes smoothly instead of jumping.
            Box(
                modifier = Modifier.animateContentSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = status.message,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
