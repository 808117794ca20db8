package no.callelor.common.model.input

enum class OrgTextInputType { MachineName, FirstName, LastName, Mobile, Email }

enum class DraftStatus { Valid, Empty }

/** A text field of an organisation form with what its check found. */
data class OrgTextInput(
    val type: OrgTextInputType,
    val text: String,
    val readOnly: Boolean = false,
    val status: DraftStatus = DraftStatus.Valid,
) {
    val value: String get() = text
    val valid: Boolean get() = status == DraftStatus.Valid
}

/** Checks a team's fields: a name must not be blank. */
class TeamValidator {
    fun validate(input: OrgTextInput): OrgTextInput =
        input.copy(status = if (input.text.isBlank()) DraftStatus.Empty else DraftStatus.Valid)
}
