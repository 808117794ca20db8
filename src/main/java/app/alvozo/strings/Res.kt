package app.alvozo.strings

// Compose resources of package app.alvozo.strings. A string points at its (offset, size) entry in
// composeResources/app.alvozo.strings/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/app.alvozo.strings/drawable/.

object Res {
    object string
}

/** Receiver of the admin texts read as properties (see the adminstrings package). */
object AlvoZoStrings
