// Stands in for androidx.navigation3.runtime's entry decorators: its desktop runtime is not served by Maven Central.
package androidx.navigation3.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder

/** Wraps the content of every entry; [onPop] gets the content key of an entry that left the back stack. */
class NavEntryDecorator<T : Any>(
    val onPop: (contentKey: Any) -> Unit = {},
    val decorate: @Composable (entry: NavEntry<T>) -> Unit,
)

/** Keeps each entry's saveable state while it is on the back stack. */
@Composable
fun <T : Any> rememberSaveableStateHolderNavEntryDecorator(): NavEntryDecorator<T> {
    val holder = rememberSaveableStateHolder()
    return remember(holder) {
        NavEntryDecorator(onPop = { holder.removeState(it) }) { entry ->
            holder.SaveableStateProvider(entry.contentKey) { entry.Content() }
        }
    }
}
