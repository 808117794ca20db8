package no.callelor.common.model

// Borrowed by the design system (owner: the shared model part): the loading states the
// resource views tell apart. Anything not Success or ErrorState shows as loading.
sealed interface Resource<out T>

class Success<out T>(val data: T) : Resource<T>

class ErrorState(val message: String?) : Resource<Nothing>
