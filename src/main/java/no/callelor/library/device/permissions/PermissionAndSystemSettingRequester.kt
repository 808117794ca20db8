package no.callelor.library.device.permissions

import no.callelor.library.items.LibraryItemStore

/**
 * Settles a [PermissionRequest]. The desktop has no permission prompts, so this only reads the
 * machine's state again into [store].
 */
class PermissionAndSystemSettingRequester(private val store: LibraryItemStore) {
    fun request(request: PermissionRequest) = store.load()
}
