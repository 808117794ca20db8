// Stands in for androidx.lifecycle:lifecycle-viewmodel-navigation3, whose navigation3 runtime is not served by Maven Central.
package androidx.lifecycle.viewmodel.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation3.runtime.NavEntryDecorator

/** Gives each entry its own view models, cleared when the entry leaves the back stack. */
@Composable
fun <T : Any> rememberViewModelStoreNavEntryDecorator(): NavEntryDecorator<T> = remember {
    val stores = mutableMapOf<Any, ViewModelStore>()
    NavEntryDecorator(onPop = { stores.remove(it)?.clear() }) { entry ->
        val store = stores.getOrPut(entry.contentKey) { ViewModelStore() }
        val owner = remember(store) { object : ViewModelStoreOwner { override val viewModelStore = store } }
        CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { entry.Content() }
    }
}
