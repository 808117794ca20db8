/*
 * Checks how IdentifyDetailCommonMapper.buildItem turns one identify event into the detail item
 * for a map hit: the edit rights bundle, the map selection intent, the overview map actions, the
 * info body and the elevation request. Every test builds its event from the event helper, whose
 * defaults describe an editable line on layer roads with OBJECTID 7, and overrides only the part
 * under test. Across calls buildItem varies only in its second, third and fourth arguments; true
 * as the fourth makes the item read-only.
 */
package no.callelor.feature.map

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.LoadingState
import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.GeometryType
import no.callelor.common.model.map.LayerKind
import no.callelor.common.model.map.MapMode
import no.callelor.common.model.map.a.Coordinate
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.map.mapfeatures.edit.action.EditConfigBundle
import no.callelor.feature.map.mapfeatures.edit.action.Failed
import no.callelor.feature.map.mapfeatures.edit.action.FormReadOnly
import no.callelor.feature.map.mapfeatures.edit.action.HtmlIdentityItem
import no.callelor.feature.map.mapfeatures.edit.action.IdentifyDetailCommonMapper
import no.callelor.feature.map.mapfeatures.edit.action.InfoIdentityItem
import no.callelor.feature.map.mapfeatures.edit.action.KeyValue
import no.callelor.feature.map.mapfeatures.edit.action.None
import no.callelor.feature.map.mapfeatures.edit.action.OpenMode
import no.callelor.feature.map.mapfeatures.edit.action.Request
import no.callelor.feature.map.mapfeatures.edit.action.RequestElevationData
import no.callelor.feature.map.mapfeatures.edit.action.SelectMapObject
import no.callelor.feature.map.mapfeatures.elevation.ElevationChartMapper

/** What an identified feature offers: edit rights, selection, overview maps, its info and elevation. */
class FeatureEditActionsTest {

    private val mapper = IdentifyDetailCommonMapper(ResourceProvider(), ElevationChartMapper(), true)
    /**
     * A two-point straight line along the x axis, the default geometry of every event; the area
     * case below reuses its paths.
     */
    private val line = GeometryModel.Paths(listOf(GeometryModel.Part(listOf(Coordinate(0.0, 0.0), Coordinate(10.0, 0.0)))), 25833)

    /**
     * The defaults give a layer that allows attribute edits and deletes but not geometry edits, an
     * attribute row whose value is "<nil>", no html description and four overview buttons, one for
     * each MapMode listed. Each button's label and url embed its MapMode.
     */
    private fun event(
        actionId: String = "g-1",
        layerName: String = "roads",
        attributes: List<Pair<String, String>>? = listOf("OBJECTID" to "7", "surface" to "<nil>"),
        html: String? = null,
        geometry: GeometryModel = line,
        geometryId: String? = null,
    ) = IdentityItemEvent(
        sessionId = "s1", layerId = "L1", mapUrl = "", label = "E6",
        editConfig = IdentityItemEvent.EditConfig("E6", "", canEditAttributes = true, canEditGeometry = false, isTracked = false,
            canDelete = true, layerName = layerName, actionId = actionId, formSettings = true),
        serviceStatus = 1, sourceLabel = null, description = html, clickedGeometry = geometry, geometryType = null,
        layerName = layerName, keyValueRows = attributes, objectId = "7", imageUrl = "",
        overviewMapButtons = listOf(MapMode.Open, MapMode.Unknown, MapMode.ActivateAndOpen, MapMode.Export).map {
            IdentityItemEvent.OverviewMapButton("Map $it", it, "https://maps/$it", 5000.0, "")
        },
        geometryId = geometryId, proxyLayerId = "proxy",
    )

    @Test
    fun editRightsNeedTheLayerAndTheCaller() = runBlocking {
        // The expected bundle combines the layer name and actionId from the event's edit config
        // with its rights.
        val editable = mapper.buildItem(event(), "o-1", null, false, null)
        assertEquals(EditConfigBundle("roads", "g-1", true, false, true, true, true), editable.editConfig)
        // Read-only turns off editing, moving and deleting, whatever the layer allows.
        val readOnly = mapper.buildItem(event(), "o-1", null, true, null).editConfig
        assertEquals(listOf(false, false, false), listOf(readOnly.canEditGeometry, readOnly.canEditAttributes, readOnly.canDelete))
        assertFalse(readOnly.canEdit())
        // The map selection needs the layer and an OBJECTID attribute.
        assertEquals(SelectMapObject("roads", "7"), editable.selectMapObjectIntent)
        // Without an OBJECTID row, or with a blank layer name, there is no selection intent.
        assertNull(mapper.buildItem(event(attributes = listOf("id" to "7")), null, null, false, null).selectMapObjectIntent)
        assertNull(mapper.buildItem(event(layerName = ""), null, null, false, null).selectMapObjectIntent)
        // Overview map buttons without an open mode are dropped.
        assertEquals(listOf(OpenMode.Open, OpenMode.ActivateAndOpen), editable.overviewMapActions.map { it.kind })
    }

    @Test
    fun htmlWinsAndAFormNeedsItsIds() = runBlocking {
        // A non-null description makes the item an HtmlIdentityItem that carries the markup
        // unchanged, even though the event also has attribute rows.
        val html = mapper.buildItem(event(html = "<b>E6</b>"), null, null, false, null)
        assertIs<HtmlIdentityItem>(html)
        assertEquals("<b>E6</b>", html.htmlContent)
        // With an actionId and an object id given, the info is a read-only form, and the "<nil>"
        // value shows as "No value".
        val form = (mapper.buildItem(event(), "o-1", null, false, null) as InfoIdentityItem).info
        assertEquals(FormReadOnly("g-1", "roads", "o-1", listOf("OBJECTID" to "7", "surface" to "No value")), form)
        // A blank actionId gives a plain key-value list instead, with the same "No value"
        // replacement.
        val plain = mapper.buildItem(event(actionId = ""), null, null, false, null) as InfoIdentityItem
        assertEquals(KeyValue(listOf("OBJECTID" to "7", "surface" to "No value")), plain.info)
        // A valid geometry gets the proxy layer of its kind.
        assertEquals(LayerKind("proxy", GeometryType.PolyLine), plain.esriSymbolJson)
    }

    @Test
    fun onlyLinesAndAreasAskForAnElevationProfile() = runBlocking {
        // A line with a geometryId asks for elevation under session s1 with true as the last flag;
        // an area asks with false.
        assertEquals(Request(RequestElevationData("s1", "{line}", true)), mapper.buildItem(event(geometryId = "{line}"), null, null, false, null).elevation)
        val area = GeometryModel.Polygons(line.paths, 25833)
        assertEquals(Request(RequestElevationData("s1", "{area}", false)), mapper.buildItem(event(geometry = area, geometryId = "{area}"), null, null, false, null).elevation)
        // A point gets None even when it has a geometryId; so does a line without one.
        assertEquals(None, mapper.buildItem(event(geometry = GeometryModel.Point(1.0, 2.0, 25833), geometryId = "{pt}"), null, null, false, null).elevation)
        assertEquals(None, mapper.buildItem(event(), null, null, false, null).elevation)
        // With LoadingState as the third argument, the line yields a Failed state with the text
        // "Getting elevation…" instead of a new request.
        assertEquals(Failed("Getting elevation…"), mapper.buildItem(event(geometryId = "{line}"), null, LoadingState, false, null).elevation)
    }
}
