package moduleresources

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package moduleresources. A string points at its (offset, size) entry in
// composeResources/moduleresources/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/moduleresources/drawable/.

object ResourceGroup {
    val key: ResourceGroup get() = this
}

object ResourceGroups {
    fun getGroupTitle(group: ResourceGroup): StringResource = packedString("moduleresources", "not_logged_in", 10, 41, 10, 41)
}
