package no.callelor.common.model.input

enum class OrgTextInputType { MachineName, FirstName, LastName, Mobile, Email, OrgName, Address, PostalCode, PostalCity }

enum class DraftStatus { Valid, Empty }

/** A text field of an organisation form with what its check found. */
data class OrgTextInput(
    val type: OrgTextInputType,
    val text: String,
    val readOnly: Boolean = false,
    val status: DraftStatus = DraftStatus.Valid,
    /** Refused by the server or not allowed, whatever its text. */
    val invalid: Boolean = false,
) {
    val value: String get() = text
    val valid: Boolean get() = status == DraftStatus.Valid && !invalid
}

/** Checks a team's fields: a name must not be blank. */
class TeamValidator {
    fun validate(input: OrgTextInput): OrgTextInput =
        input.copy(status = if (input.text.isBlank()) DraftStatus.Empty else DraftStatus.Valid)
}
