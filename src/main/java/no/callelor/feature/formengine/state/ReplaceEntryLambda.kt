/*
 * Removes every pending entry with the given id, appends one new entry at the end, and emits the
 * resulting list as pending state.
 */
package no.callelor.feature.formengine.state

class ReplaceEntryLambda(private val owner: FormEngineRepository) {
    suspend operator fun invoke(id: Int, value: Any?) {
        val state = FormEngineRepository.getPendingItems(owner)
        val updated = state.value.toMutableList()
        updated.removeAll { it.matchesId(id) }
        updated.add(FormInputEntry(id, value))
        state.emit(updated)
    }

    private fun FormInputEntry.matchesId(id: Int): Boolean = this.id == id
}
