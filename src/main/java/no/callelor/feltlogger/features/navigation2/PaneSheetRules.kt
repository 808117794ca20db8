package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import no.callelor.feltlogger.datasources.map.state.MapMode
import no.callelor.feltlogger.datasources.map.state.PaneSheetConstraints

/** Pure evaluation of the sheet contract. */
object PaneSheetRules {

    /**
     * Resolves pane-sheet constraints from the content contract. Large
     * screens use the default constraints; a covered stack or full-screen-only
     * content is limited to full-only, otherwise the content's navigation
     * style decides.
     */
    fun resolveMode(
        presentation: PresentationStyle,
        navigation: NavigationStyle,
        covered: Boolean,
        isLargeScreen: Boolean,
    ): PaneSheetConstraints {
        // Large screens ignore covered and the content contract entirely.
        if (isLargeScreen) return PaneSheetConstraints.default
        // Covering wins over the content's own navigation style, even for Sheet content.
        val fullOnly = covered || presentation == PresentationStyle.FullScreenOnly
        return if (fullOnly) NavigationStyle.FullOnly.constraints else navigation.constraints
    }

    /**
     * A pane-sheet transition is a move between two stacks whose top keys
     * are both identify or identify-detail keys, where neither stack holds
     * the other's top key. A missing [from] or an empty stack is never one.
     */
    fun isPaneSheetTransition(from: PaneSheetNavigation?, to: PaneSheetNavigation): Boolean {
        // Membership checks reject pushes and pops, such as identify to identify-detail, where the
        // old top stays on the stack.
        val fromKey = from?.leftKeys?.lastOrNull() ?: return false
        val toKey = to.leftKeys.lastOrNull() ?: return false
        fun isSheetKey(key: NavKey) =
            key is MapIdentifyKey || key is MapIdentifyDetailKey
        return isSheetKey(fromKey) && isSheetKey(toKey) &&
            fromKey !in to.leftKeys && toKey !in from.leftKeys
    }

    /** Whether [mode] resolves to [MapMode.Collapsed] under the sheet constraints for the layout. */
    fun isCollapsed(mode: MapMode?, isLargeScreen: Boolean): Boolean =
        mode?.resolveState(constraints = defaultSheetConstraints(isLargeScreen)) == MapMode.Collapsed

    /**
     * Picks the transition for a pane-sheet change: parallax when there is
     * no change or it is not animated, none for in-place content, crossfade
     * when the sheet opens from collapsed on a forward move or collapses on
     * a return, and parallax otherwise.
     */
    fun transitionFor(
        returning: Boolean,
        change: PaneSheetChange?,
        animated: Boolean,
    ): TransitionType {
        // Checked before inPlace, so unanimated in-place content still gets Parallax.
        if (change == null || !animated) return TransitionType.Parallax
        if (change.inPlace) return TransitionType.None
        fun collapsed(mode: MapMode?) = isCollapsed(mode, change.isLargeScreen)
        // A null before never counts as collapsed, so opening needs both modes present.
        val opening = !returning && collapsed(change.before) && change.after != null && !collapsed(change.after)
        // Closing needs both modes present: an expanded before and a collapsed after.
        val closing = returning && change.before != null && !collapsed(change.before) && change.after != null && collapsed(change.after)
        return if (opening || closing) TransitionType.Crossfade else TransitionType.Parallax
    }
}
