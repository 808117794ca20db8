package no.callelor.library.items

import java.net.NetworkInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.callelor.library.model.LibraryItem

/** The current [LibraryItem]; [load] reads the machine's state again, for example on return to the app. */
class LibraryItemStore {
    private val item = MutableStateFlow(read())

    fun observe(): StateFlow<LibraryItem> = item

    fun observeItems(): Flow<LibraryItem> = item

    fun load() {
        item.value = read()
    }

    private fun read(): LibraryItem {
        val networkUp = NetworkInterface.networkInterfaces().anyMatch { it.isUp && !it.isLoopback }
        return LibraryItem(localNetwork = networkUp, wifi = networkUp)
    }
}
