/*
 * Scaffold wrappers for screens, built on the Material 3 Scaffold with a shared top bar, which is
 * why the file opts in to the experimental Material 3 API. ScreenScaffold and DetailScaffold both
 * put AppTopBar in the scaffold's top bar slot. Each wraps its content in a Box padded by the
 * scaffold's padding. Each also publishes that padding through LocalParentScaffold. DetailScaffold
 * reads the same local before laying out, and when it finds a value it treats itself as nested and
 * drops its own window insets. scaffoldContentInsets gives navigation bar padding for callers that
 * lay out content themselves.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package no.callelor.design.compose.components.layout.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The content padding of the enclosing scaffold; null when there is none. */
val LocalParentScaffold = compositionLocalOf<PaddingValues?> { null }

/** Padding that keeps scaffold content clear of the navigation bar. */
@Composable
fun scaffoldContentInsets(): PaddingValues = WindowInsets.navigationBars.asPaddingValues()

/** Top bar shared by the scaffolds: a back (or close) button, the titles and the actions. */
@Composable
internal fun AppTopBar(
    title: String,
    subtitle: String? = null,
    onNavigation: (() -> Unit)? = null,
    close: Boolean = false,
    onTitleClick: (() -> Unit)? = null,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Only the container colour is overridden; every other top bar colour keeps the
    // TopAppBarDefaults values.
    TopAppBar(
        title = {
            Column(if (onTitleClick != null) Modifier.clickable(onClick = onTitleClick) else Modifier) {
                // A long title is cut to a single line ending in an ellipsis.
                Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // Both null and "" skip the subtitle line, while a blank such as " " still
                // renders. After the check, subtitle is smart-cast to String.
                if (!subtitle.isNullOrEmpty()) {
                    Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        },
        navigationIcon = {
            if (onNavigation != null) {
                // The button exists only when onNavigation is non-null, so close = true without a
                // callback shows nothing. The test tag follows close, which lets tests tell the
                // close button from the back button.
                IconButton(onNavigation, Modifier.testTag(if (close) "close" else "back")) {
                    // The icon is a text glyph picked by close and styled as titleLarge, not a
                    // vector icon.
                    Text(if (close) "\u2715" else "\u2190", style = MaterialTheme.typography.titleLarge)
                }
            }
        },
        actions = actions,
        windowInsets = windowInsets,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor),
    )
}

/**
 * Screen with a top bar. The navigation button closes the screen when [onCloseClick] is set,
 * else goes back through the first of the other callbacks given.
 */
@Composable
fun ScreenScaffold(
    title: String,
    modifier: Modifier = Modifier,
    onNavigationClick: (() -> Unit)? = null,
    onNavigateBack: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
    showBackButton: Boolean = true,
    containerColor: Color = MaterialTheme.colorScheme.background,
    backgroundColor: Color = containerColor,
    showTopBarSensitiveInfoIndicator: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The first non-null callback wins, in the order close, navigation, navigate back, back. For
    // example, if both onBackClick and onCloseClick are passed, the close callback runs and the
    // button is tagged "close". When showBackButton is false, takeIf passes null and no button
    // shows even if callbacks are set.
    val onNavigation = onCloseClick ?: onNavigationClick ?: onNavigateBack ?: onBackClick
    // backgroundColor, which defaults to containerColor, colours both the top bar and the scaffold
    // body. containerColor itself is only read as that default.
    Scaffold(
        modifier,
        topBar = {
            AppTopBar(title, onNavigation = onNavigation.takeIf { showBackButton }, close = onCloseClick != null, containerColor = backgroundColor) {
                // The caller's actions come first, so the indicator dot ends up after them at the
                // end of the row.
                actions()
                // The indicator tells that the screen shows sensitive information.
                if (showTopBarSensitiveInfoIndicator) {
                    // 16dp of padding around a 10dp dot makes it take 42dp in the action row. The
                    // "sensitive" tag lets tests find it.
                    Box(Modifier.padding(16.dp).size(10.dp).background(MaterialTheme.colorScheme.error, CircleShape).testTag("sensitive"))
                }
            }
        },
        containerColor = backgroundColor,
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Giving content the scaffold padding marks it as nested. A DetailScaffold inside will
            // then zero its window insets instead of applying the system bar insets a second time.
            CompositionLocalProvider(LocalParentScaffold provides padding) { content() }
        }
    }
}

/**
 * Detail screen: a top bar with [title] and [subtitle] (clicking the titles calls
 * [onActionClick]), an optional [actionButton], a divider in [accentColor] and a [bottomBar].
 */
@Composable
fun DetailScaffold(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onNavigationClick: (() -> Unit)? = null,
    onNavigateUp: (() -> Unit)? = onNavigationClick,
    onActionClick: (() -> Unit)? = null,
    windowInsets: WindowInsets = WindowInsets.systemBars,
    contentInsets: PaddingValues = PaddingValues(0.dp),
    actionButton: (@Composable () -> Unit)? = null,
    elevation: Dp = 0.dp,
    accentColor: Color = MaterialTheme.colorScheme.outlineVariant,
    showDivider: Boolean = false,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // A nested scaffold leaves the window insets to its parent.
    val insets = if (LocalParentScaffold.current != null) WindowInsets(0) else windowInsets
    // The same insets value feeds both the top bar and contentWindowInsets, so bar and content
    // agree on whether system bars are padded.
    Scaffold(
        modifier,
        topBar = {
            Surface(shadowElevation = elevation) {
                // The bar and the optional divider sit in one Surface, so any shadow from
                // elevation falls below both. At the default 0.dp there is no shadow.
                Column {
                    // onNavigateUp defaults to onNavigationClick. onActionClick makes the title
                    // column clickable. With no actionButton the actions row stays empty.
                    AppTopBar(title, subtitle, onNavigateUp, onTitleClick = onActionClick, windowInsets = insets) { actionButton?.invoke() }
                    // accentColor has an effect only when showDivider is true.
                    if (showDivider) HorizontalDivider(color = accentColor)
                }
            }
        },
        bottomBar = bottomBar,
        contentWindowInsets = insets,
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding).padding(contentInsets)) {
            // contentInsets is added on top of the scaffold padding, but LocalParentScaffold
            // carries only the scaffold padding, without contentInsets.
            CompositionLocalProvider(LocalParentScaffold provides padding) { content() }
        }
    }
}
