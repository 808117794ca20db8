package no.callelor.domain.common.util.validation

import java.util.regex.Pattern

/** A user name (or e-mail address) to log in with: one or more characters, no white space. */
object UsernameValidator {
    private val pattern: Pattern = Pattern.compile("\\S+")

    fun pattern(): Pattern = pattern
}
