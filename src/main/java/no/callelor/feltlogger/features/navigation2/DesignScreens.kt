/*
 * Three design catalogue screens. The colours screen lists swatches of the scheme's roles, the
 * app's named colours and a status colour. The components screen shows samples whose state lives
 * in ComponentsViewModel: it reads three flows and writes back through their value, so samples
 * that share a flow change together. The fonts screen writes every typography style in itself.
 * Rows carry test tags such as "color:primary" and "font:bodyLarge" so tests can find them. Moving
 * on, from colours to components and from components to icons or fonts, is left to the caller
 * through callbacks.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import no.callelor.design.compose.components.input.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import AppColors
import StatusColors
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.divider.SectionDivider
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.design.compose.components.list.SelectableList
import no.callelor.design.compose.components.list.SelectableListState
import no.callelor.design.core.compose.component.message.MessageView
import no.callelor.design.core.compose.widgets.list.entry.CheckResult
import no.callelor.design.core.compose.widgets.list.entry.CheckResultState
import no.callelor.design.ui.components.widgets.list.items.ActionItemView
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.ui.kit.widgets.settings.row.ActionKind
import no.callelor.design.ui.kit.widgets.settings.row.EntryLevel
import no.callelor.design.ui.kit.widgets.settings.row.MapValue
import no.callelor.design.ui.kit.widgets.settings.row.TextValue
import no.callelor.feltlogger.features.design.ComponentsViewModel

/** The colour roles of the app's colour scheme, as named by Material 3. */
private fun ColorScheme.roles(): List<Pair<String, Color>> = listOf(
    "primary" to primary, "onPrimary" to onPrimary, "primaryContainer" to primaryContainer, "onPrimaryContainer" to onPrimaryContainer,
    "secondary" to secondary, "onSecondary" to onSecondary, "secondaryContainer" to secondaryContainer, "onSecondaryContainer" to onSecondaryContainer,
    "tertiary" to tertiary, "onTertiary" to onTertiary, "tertiaryContainer" to tertiaryContainer, "onTertiaryContainer" to onTertiaryContainer,
    "error" to error, "onError" to onError, "errorContainer" to errorContainer, "onErrorContainer" to onErrorContainer,
    "background" to background, "onBackground" to onBackground, "surface" to surface, "onSurface" to onSurface,
    "surfaceVariant" to surfaceVariant, "onSurfaceVariant" to onSurfaceVariant, "outline" to outline, "outlineVariant" to outlineVariant,
)

/** The design system's colours: the scheme's roles, the app's named colours and the status colours. */
@Composable
fun ColorScreen(onNavigateBack: () -> Unit, onNavigateToComponents: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    // Order: the 24 scheme roles, then each AppColors entry prefixed with "AppColors.", then one
    // success colour derived from the current scheme.
    val swatches = scheme.roles() + AppColors.entries.map { "AppColors.${it.name}" to it.color } + ("StatusColors.success" to StatusColors.getSuccess(scheme))
    ScreenScaffold("Design - Colors", onNavigateBack = onNavigateBack) {
        // The list is scrollable because the swatches do not fit on one screen.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            // The button at the top leads on to the components screen.
            TextButton(onClick = onNavigateToComponents) { Text("Components") }
            // Each swatch row is tagged with its name.
            swatches.forEach { (name, color) ->
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp).testTag("color:$name"), verticalAlignment = Alignment.CenterVertically) {
                    // A 40 dp square with an outline border, so colours close to the background
                    // stay visible.
                    Box(Modifier.size(40.dp).background(color).border(1.dp, scheme.outline))
                    // Integer.toHexString prints the packed Int unsigned and without leading
                    // zeros. For example, opaque red gives "FFFF0000", but an alpha below 16 would
                    // give fewer than eight digits.
                    Text("$name  #${Integer.toHexString(colorArgb(color)).uppercase()}", Modifier.padding(start = 12.dp))
                }
            }
        }
    }
}

/**
 * Each channel from 0..1 is scaled by 255 and truncated, not rounded, to 8 bits: 1.0 gives 255
 * (FF) and 0.5 gives 127 (7F). Alpha goes in the top byte, so any alpha of 128 or more makes the
 * Int negative.
 */
private fun colorArgb(color: Color): Int =
    ((color.alpha * 255).toInt() shl 24) or ((color.red * 255).toInt() shl 16) or ((color.green * 255).toInt() shl 8) or (color.blue * 255).toInt()

/** The design system's components, each with a sample the page's state drives. */
@Composable
fun ComponentsScreen(viewModel: ComponentsViewModel, goBack: () -> Unit, onNavigateToIcons: () -> Unit, onNavigateToFont: () -> Unit) {
    // Three flows hold the samples' state, and the samples write back to them through value.
    val switchOn by viewModel.switchOn.collectAsState()
    val selected by viewModel.selected.collectAsState()
    val text by viewModel.text.collectAsState()
    ScreenScaffold("Design - Components", onNavigateBack = goBack) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Links on to the icon and font screens.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onNavigateToIcons) { Text("Icons") }
                TextButton(onClick = onNavigateToFont) { Text("Fonts") }
            }
            Text("ActionButton", style = MaterialTheme.typography.titleSmall)
            // The Action button toggles switchOn, which the Switch item below also shows and
            // toggles.
            ActionButton(text = "Action", onClick = { viewModel.switchOn.value = !switchOn })
            // A disabled sample with an action that does nothing.
            ActionButton(text = "Disabled", onClick = {}, enabled = false)
            SectionDivider()
            Text("ActionItemView", style = MaterialTheme.typography.titleSmall)
            // MapValue shows the current switchOn, and clicking the item flips it, just as the
            // Action button does.
            ActionItemView(item = ActionItem(title = "Switch", subtitle = "MapValue", value = MapValue(switchOn)), onClick = { viewModel.switchOn.value = !switchOn })
            // The items below have no click handler and only show the value kinds, levels and
            // action kinds.
            ActionItemView(item = ActionItem(title = "Text value", value = TextValue("Value"), kind = ActionKind.Folder))
            ActionItemView(item = ActionItem(title = "Check to fix", value = CheckResultState(CheckResult.Fix)))
            ActionItemView(item = ActionItem(title = "Check passed", value = CheckResultState(CheckResult.Ok)))
            ActionItemView(item = ActionItem(title = "Info level", level = EntryLevel.Info, kind = ActionKind.Support))
            SectionDivider()
            Text("SelectableList", style = MaterialTheme.typography.titleSmall)
            // The selected index lives in the view model, so choosing a row updates both the flow
            // and the list.
            SelectableList(state = SelectableListState(listOf("First", "Second", "Third"), selected), onSelect = { viewModel.selected.value = it })
            SectionDivider()
            Text("Text field", style = MaterialTheme.typography.titleSmall)
            // The field shows and writes the view model's text.
            OutlinedTextField(text, { viewModel.text.value = it }, Modifier.fillMaxWidth(), label = { Text("Label") })
            SectionDivider()
            Text("MessageView", style = MaterialTheme.typography.titleSmall)
            // The message's action clears the text field above.
            MessageView("A message with an action", onAction = { viewModel.text.value = "" })
        }
    }
}

/** The type styles of the app's typography, each written in itself. */
private fun Typography.styles(): List<Pair<String, TextStyle>> = listOf(
    "displayLarge" to displayLarge, "displayMedium" to displayMedium, "displaySmall" to displaySmall,
    "headlineLarge" to headlineLarge, "headlineMedium" to headlineMedium, "headlineSmall" to headlineSmall,
    "titleLarge" to titleLarge, "titleMedium" to titleMedium, "titleSmall" to titleSmall,
    "bodyLarge" to bodyLarge, "bodyMedium" to bodyMedium, "bodySmall" to bodySmall,
    "labelLarge" to labelLarge, "labelMedium" to labelMedium, "labelSmall" to labelSmall,
)

/** The design system's fonts: every style of the typography with its size. */
@Composable
fun FontsScreen(goBack: () -> Unit) {
    // Lists the fifteen Material 3 type styles.
    ScreenScaffold("Design - Fonts", onNavigateBack = goBack) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            // Each line is written in its own style and prints that style's fontSize.
            MaterialTheme.typography.styles().forEach { (name, style) ->
                Text("$name ${style.fontSize}", Modifier.padding(vertical = 4.dp).testTag("font:$name"), style = style)
            }
        }
    }
}
