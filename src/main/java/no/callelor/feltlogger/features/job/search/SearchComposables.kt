/*
 * Holds two composable search icons; both draw a Material3 Icon with the content description
 * "Search" and differ only in the vector they pass.
 */
package no.callelor.feltlogger.features.job.search

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object SearchComposables {
    val searchIcon: @Composable () -> Unit = {
        Icon(androidx.compose.c.a.b.g_2.a(androidx.compose.c.a.d.a), "Search")
    }

    val alternateSearchIcon: @Composable () -> Unit = {
        Icon(androidx.compose.c.a.b.c_2.a(androidx.compose.c.a.d.a), "Search")
    }
}
