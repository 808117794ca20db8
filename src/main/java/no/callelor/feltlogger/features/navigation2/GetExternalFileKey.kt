/*
 * Navigation screen key carrying a GetExternalFileArgument, with a private constructor.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.feltlogger.features.file.getexternalfile.GetExternalFileArgument

data class GetExternalFileKey private constructor(
    val type: GetExternalFileArgument,
) : NavScreenConfig
