package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.SwingPanel
import androidx.compose.ui.graphics.toArgb
import androidx.navigation3.runtime.NavKey
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.design.ui.components.widgets.list.items.ActionItemView
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.ui.kit.widgets.settings.row.ActionKind
import no.callelor.feltlogger.features.job.vsysid.VsysIDLoginUpdatedArguments
import no.callelor.library.navigation.PaneTransition
import no.callelor.webpanel.Html

// What the entry registry calls its keys' fields and navigation helpers by.

val AdminEditTeamKey.team get() = idToEdit
val AdminEditTeamMemberKey.team get() = idToEdit
val AdminEditFeltBoksKey.team get() = idToEdit

val VsysIDLoginUpdatedKey.update get() = VsysIDLoginUpdatedArguments(orgNum, clientName)

fun VsysIDLoginUpdatedKey(update: VsysIDLoginUpdatedArguments) = VsysIDLoginUpdatedKey(update.orgNum, update.clientName)

/** The client picker's screen reads its options from the key. */
val PickSkogDataClientKey.clients get() = this

/** How a key is pushed: [singleTop] first takes an equal key off the stack. */
class NavOptions(var singleTop: Boolean = false)

/** Pushes [route] on [backStack]; the scene strategy animates it from its metadata. */
fun NavKey.navigateTo(
    route: NavKey,
    backStack: MutableList<NavKey>,
    withAnimation: Boolean,
    singleTop: Boolean = false,
    configure: NavOptions.() -> Unit = {},
) {
    if (NavOptions(singleTop).apply(configure).singleTop) backStack.remove(route)
    backStack.add(route)
}

fun NavKey.navigateToPickLanguage(backStack: MutableList<NavKey>) = navigateTo(this, backStack, withAnimation = true, singleTop = true)

fun NavKey.navigateWithDrawerTransitionTo(route: NavKey, backStack: MutableList<NavKey>) = navigateTo(route, backStack, withAnimation = true)

/** Opens this key as a pane sliding in from the right with [slideInFromRightSpec]; [push] puts it on the stack. */
fun NavKey.addSlideInRightPane(slideInFromRightSpec: PaneTransition, push: (NavKey) -> Unit) = push(this)

/** The pane animations: the key's metadata picks the scene, so a spec names the transition. */
object LocalSpecs {
    val current = Specs

    object Specs {
        val slideInRightWithoutBlurSpec = PaneTransition.SlideInRight
    }
}

/** A document of the app's resources ([resource]), shown with its [title]. */
data class DisplayDocumentKey(val title: String, val resource: String) : NavScreenConfig

@Composable
fun DisplayDocumentScreen(key: DisplayDocumentKey, onBack: () -> Unit) {
    val background = MaterialTheme.colorScheme.background.toArgb()
    val html = Thread.currentThread().contextClassLoader.getResource(key.resource)?.readText() ?: ""
    ScreenScaffold(key.title, onNavigateBack = onBack) {
        SwingPanel(modifier = Modifier.fillMaxSize(), factory = { initJavaFxNodes(); no.callelor.webpanel.create(Html(html), java.awt.Color(background)) })
    }
}

/** The design system's icons: one row for each action kind. */
@Composable
fun IconsScreen(goBack: () -> Unit) {
    ScreenScaffold("Design - Icons", onNavigateBack = goBack) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            ActionKind.entries.forEach { ActionItemView(item = ActionItem(title = it.name, kind = it)) }
        }
    }
}

/** Pushes the key [route] builds from this one on the map navigator's stack. */
fun NavKey.navigateWithAnimatedNavHost(withAnimation: Boolean, route: (NavKey) -> NavKey) =
    navigateTo(route(this), org.koin.mp.KoinPlatform.getKoin().get<MapNavigator>().keys, withAnimation)
