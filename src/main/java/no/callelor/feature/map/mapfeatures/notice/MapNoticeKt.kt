/*
 * Renders a map notice as a card whose colors depend on the notice level, with an icon and the
 * notice text inside. MapNotice picks matching container and content colors from the theme through
 * two parallel when expressions, then passes the notice and the compact flag to MapNoticeContent.
 * MapNoticeContent maps the icon value to a drawable and shows the text either in full or
 * condensed to one ellipsized line. Because both color whens are expressions with no else branch,
 * every new NoticeLevel value needs a branch in each of them.
 */
package no.callelor.feature.map.mapfeatures.notice

import cautionContainer
import infoContainer
import onCautionContainer
import onInfoContainer
import onSuccessContainer
import successContainer
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource

@Composable
fun MapNotice(
    notice: MapNoticeUI,
    modifier: Modifier = Modifier,
    compact: Boolean = false
) {
    val level = notice.level
    
    // Highlight and Hint use the standard surface roles rather than the custom container colors.
    val containerColor = when (level) {
        NoticeLevel.Info -> MaterialTheme.colorScheme.infoContainer
        NoticeLevel.Success -> MaterialTheme.colorScheme.successContainer
        NoticeLevel.Caution -> MaterialTheme.colorScheme.cautionContainer
        NoticeLevel.Error -> MaterialTheme.colorScheme.errorContainer
        NoticeLevel.Highlight -> MaterialTheme.colorScheme.surface
        NoticeLevel.Hint -> MaterialTheme.colorScheme.inverseSurface
    }
    
    // Each branch must pair with the same level's container color above so the text stays readable
    // on its background; for example, Hint pairs inverseSurface with inverseOnSurface.
    val contentColor = when (level) {
        NoticeLevel.Info -> MaterialTheme.colorScheme.onInfoContainer
        NoticeLevel.Success -> MaterialTheme.colorScheme.onSuccessContainer
        NoticeLevel.Caution -> MaterialTheme.colorScheme.onCautionContainer
        NoticeLevel.Error -> MaterialTheme.colorScheme.onErrorContainer
        NoticeLevel.Highlight -> MaterialTheme.colorScheme.onSurface
        NoticeLevel.Hint -> MaterialTheme.colorScheme.inverseOnSurface
    }
    
    // Setting contentColor in cardColors makes it the default for the Icon and Text inside, which
    // set no color of their own.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = containerColor,
            contentColor = contentColor
        )
    ) {
        MapNoticeContent(notice, compact)
    }
}

@Composable
private fun MapNoticeContent(
    notice: MapNoticeUI,
    compact: Boolean
) {
    // animateContentSize animates the row's size when compact changes or the text length changes.
    Row(
        modifier = Modifier
            .animateContentSize()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription the icon is treated as decorative, so only the text is
        // announced.
        Icon(
            painter = painterResource(
                when (notice.icon) {
                    NoticeIcon.TapMap -> Res.drawable.tap_map
                    NoticeIcon.DrawArea -> Res.drawable.draw_area
                    NoticeIcon.Machine -> Res.drawable.machine
                    NoticeIcon.MeasureLength -> Res.drawable.measure_length
                    NoticeIcon.MeasureArea -> Res.drawable.measure_area
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .padding(end = 4.dp)
        )
        
        // Padding is applied after size, so the 24dp box includes the 4dp end padding and the
        // glyph draws 20dp wide.
        if (compact) {
            // Collapse the text into a single line, dropping blank lines
            val condensedText = notice.text
                .lines()
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .joinToString(" ")
                
            // The condensed text is limited to one line, and anything longer is cut off with an
            // ellipsis.
            Text(
                text = condensedText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        } else {
            // Show full text in expanded mode
            Text(
                text = notice.text
            )
        }
    }
}
