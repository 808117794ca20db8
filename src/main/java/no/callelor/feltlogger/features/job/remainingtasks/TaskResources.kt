package no.callelor.feltlogger.features.job.remainingtasks

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package no.callelor.feltlogger.features.job.remainingtasks. A string points at its (offset, size) entry in
// composeResources/no.callelor.feltlogger.features.job.remainingtasks/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/no.callelor.feltlogger.features.job.remainingtasks/drawable/.

object TaskResources {
    object Strings {
        val instance: Strings get() = this
    }

    object StringAccessors {
        fun taskToast(strings: Strings): StringResource = packedString("no.callelor.feltlogger.features.job.remainingtasks", "task_toast", 10, 42, 10, 50)
    }
}
