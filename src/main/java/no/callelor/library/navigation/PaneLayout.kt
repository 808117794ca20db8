package no.callelor.library.navigation

/** How a pane lays out its content: as a sheet over the map, or only full. */
interface PaneLayout {
    companion object {
        val Sheet: PaneLayout = Named("Sheet")
        val FullScreenOnly: PaneLayout = Named("FullScreenOnly")
    }

    private class Named(private val name: String) : PaneLayout {
        override fun toString() = name
    }
}
