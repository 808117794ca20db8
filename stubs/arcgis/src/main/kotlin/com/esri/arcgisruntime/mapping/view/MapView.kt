// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.mapping.view.MapView. A Swing
// component that draws the basemap area (a plain fill with a grid), the feature layers and the
// graphics overlays as plain shapes, pans on drag, zooms on the wheel, keeps the viewpoint,
// identifies what it drew under a screen point and exports what it draws as an image.
package com.esri.arcgisruntime.mapping.view

import com.esri.arcgisruntime.concurrent.ListenableFuture
import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.Polyline
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.GeoElement
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.symbology.SimpleFillSymbol
import com.esri.arcgisruntime.symbology.SimpleLineSymbol
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol
import com.esri.arcgisruntime.symbology.Symbol
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import java.awt.event.MouseWheelEvent
import java.awt.geom.Ellipse2D
import java.awt.geom.Path2D
import java.awt.geom.Point2D
import java.awt.geom.Rectangle2D
import java.awt.image.BufferedImage
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.Timer
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin

fun interface ViewpointChangedListener {
    fun viewpointChanged(event: ViewpointChangedEvent)
}

class ViewpointChangedEvent internal constructor()

class MapView : JComponent() {

    var map: ArcGISMap? = null
        set(value) {
            field = value
            projected.clear()
            if (value != null && center == null) center = Point(0.0, 0.0, value.spatialReference)
            value?.load()
            repaint()
        }
    val graphicsOverlays: MutableList<GraphicsOverlay> = CopyOnWriteArrayList()
    var selectionColor: Int = 0xFF00FFFF.toInt()

    /** Centre in the map's spatial reference; null until there is a map. */
    private var center: Point? = null
    var mapScale: Double = 50_000.0
        private set
    /** Degrees counter-clockwise. */
    var mapRotation: Double = 0.0
        private set
    private var pending: Pair<Viewpoint, Double>? = null
    private val viewpointListeners = CopyOnWriteArrayList<ViewpointChangedListener>()
    private val projected = WeakHashMap<Geometry, Geometry>()
    // Shapes and selections change without telling the view, so it redraws a few times a second.
    private val redraw = Timer(100) { repaint() }

    init {
        val mouse = object : MouseAdapter() {
            private var last: java.awt.Point? = null
            override fun mousePressed(e: MouseEvent) { last = e.point }
            override fun mouseReleased(e: MouseEvent) { last = null }
            override fun mouseDragged(e: MouseEvent) {
                val from = last ?: return
                val a = screenToLocation(from) ?: return
                val b = screenToLocation(e.point) ?: return
                last = e.point
                center = Point(center!!.x + a.x - b.x, center!!.y + a.y - b.y, center!!.spatialReference)
                changed()
            }
            override fun mouseWheelMoved(e: MouseWheelEvent) {
                val anchor = screenToLocation(e.point) ?: return
                mapScale *= 1.25.pow(e.preciseWheelRotation)
                val moved = screenToLocation(e.point)!!
                center = Point(center!!.x + anchor.x - moved.x, center!!.y + anchor.y - moved.y, center!!.spatialReference)
                changed()
            }
        }
        addMouseListener(mouse)
        addMouseMotionListener(mouse)
        addMouseWheelListener(mouse)
    }

    fun addViewpointChangedListener(listener: ViewpointChangedListener) {
        viewpointListeners += listener
    }

    fun getCurrentViewpoint(type: Viewpoint.Type): Viewpoint? {
        val c = center ?: return null
        if (width == 0 || height == 0) return null
        return when (type) {
            Viewpoint.Type.CENTER_AND_SCALE -> Viewpoint(c, mapScale, mapRotation)
            Viewpoint.Type.BOUNDING_GEOMETRY -> {
                val corners = listOf(0 to 0, width to 0, width to height, 0 to height)
                    .map { (x, y) -> screenToLocation(Point2D.Double(x.toDouble(), y.toDouble()))!! }
                Viewpoint(GeometryEngine.combineExtents(corners))
            }
        }
    }

    fun setViewpoint(viewpoint: Viewpoint) {
        apply(viewpoint, 0.0)
    }

    /**
     * Applies the viewpoint at once and completes its future with true, where ArcGIS moves to the
     * new viewpoint with an animation.
     */
    fun setViewpointAsync(viewpoint: Viewpoint): ListenableFuture<Boolean> = ListenableFuture.of { apply(viewpoint, 0.0); true }

    /** Shows [geometry] with [padding] pixels around it. */
    fun setViewpointGeometryAsync(geometry: Geometry, padding: Double): ListenableFuture<Boolean> =
        ListenableFuture.of { apply(Viewpoint(geometry), padding); true }

    fun setViewpointRotationAsync(angle: Double): ListenableFuture<Boolean> = ListenableFuture.of {
        // The rotation changes at once here, where ArcGIS animates the map to the new angle.
        mapRotation = angle
        changed()
        true
    }

    fun setViewpointScaleAsync(scale: Double): ListenableFuture<Boolean> = ListenableFuture.of {
        // The scale changes at once here, where ArcGIS animates the map to the new scale.
        mapScale = scale
        changed()
        true
    }

    fun screenToLocation(screenPoint: Point2D): Point? {
        val c = center ?: return null
        val dx = screenPoint.x - width / 2.0
        val dy = height / 2.0 - screenPoint.y
        val r = Math.toRadians(mapRotation)
        val res = resolution()
        return Point(c.x + res * (dx * cos(r) + dy * sin(r)), c.y + res * (-dx * sin(r) + dy * cos(r)), c.spatialReference)
    }

    fun locationToScreen(mapPoint: Point): Point2D? {
        val c = center ?: return null
        val p = inMap(mapPoint) as Point
        val res = resolution()
        val dx = (p.x - c.x) / res
        val dy = (p.y - c.y) / res
        val r = Math.toRadians(mapRotation)
        return Point2D.Double(width / 2.0 + dx * cos(r) - dy * sin(r), height / 2.0 - (dx * sin(r) + dy * cos(r)))
    }

    /** Graphics drawn within [tolerance] pixels of [screenPoint], by overlay, topmost first. */
    fun identifyGraphicsOverlaysAsync(
        screenPoint: Point2D,
        tolerance: Double,
        returnPopupsOnly: Boolean,
        maximumResults: Int,
    ): ListenableFuture<List<IdentifyGraphicsOverlayResult>> = ListenableFuture.of {
        // returnPopupsOnly is ignored here, where ArcGIS uses it to limit the results to elements
        // with popups.
        graphicsOverlays.reversed().mapNotNull { overlay ->
            hits(overlay.graphics, screenPoint, tolerance, maximumResults)
                .takeIf { it.isNotEmpty() }?.let { IdentifyGraphicsOverlayResult(it) }
        }
    }

    /** Features drawn within [tolerance] pixels of [screenPoint], by layer, topmost first. */
    fun identifyLayersAsync(
        screenPoint: Point2D,
        tolerance: Double,
        returnPopupsOnly: Boolean,
        maximumResults: Int,
    ): ListenableFuture<List<IdentifyLayerResult>> = ListenableFuture.of {
        // As with graphics overlays, returnPopupsOnly has no effect here.
        drawnLayers().reversed().mapNotNull { layer ->
            hits(synchronized(layer.featureTable.features) { layer.featureTable.features.toList() }, screenPoint, tolerance, maximumResults)
                .takeIf { it.isNotEmpty() }?.let { IdentifyLayerResult(it) }
        }
    }

    /** The map as it is drawn now, as an image of the view's size (Swing's, where ArcGIS's JavaFX view gives a JavaFX image). */
    fun exportImageAsync(): ListenableFuture<BufferedImage> = ListenableFuture.of {
        BufferedImage(max(1, width), max(1, height), BufferedImage.TYPE_INT_RGB).also { image ->
            val g = image.createGraphics()
            try { paintComponent(g) } finally { g.dispose() }
        }
    }

    fun dispose() {
        redraw.stop()
        viewpointListeners.clear()
        graphicsOverlays.clear()
        map = null
    }

    override fun addNotify() {
        super.addNotify()
        redraw.start()
    }

    override fun removeNotify() {
        redraw.stop()
        super.removeNotify()
    }

    override fun setBounds(x: Int, y: Int, width: Int, height: Int) {
        super.setBounds(x, y, width, height)
        pending?.let { (viewpoint, padding) -> if (width > 0 && height > 0) apply(viewpoint, padding) }
    }

    override fun paintComponent(g: Graphics) {
        val g2 = g.create() as Graphics2D
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
            g2.color = background ?: Color.WHITE
            g2.fillRect(0, 0, width, height)
            val map = map ?: return
            map.basemap?.baseLayers?.firstOrNull { it.isVisible }?.let { base ->
                g2.color = color(0xFFEFEBE0.toInt(), base.opacity)
                g2.fillRect(0, 0, width, height)
                drawGrid(g2, base.opacity)
            }
            drawnLayers().forEach { layer ->
                val table = layer.featureTable
                val selected = synchronized(layer.selected) { layer.selected.toSet() }
                synchronized(table.features) { table.features.toList() }.forEach { f ->
                    f.geometry?.let { draw(g2, it, null, layer.opacity, f in selected) }
                }
            }
            graphicsOverlays.forEach { overlay ->
                overlay.graphics.forEach { gr -> gr.geometry?.let { draw(g2, it, gr.symbol, 1f, false) } }
            }
        } finally {
            g2.dispose()
        }
    }

    // Map units (metres) per pixel at 96 dpi.
    private fun resolution() = mapScale * 0.0254 / 96.0

    private fun changed() {
        repaint()
        viewpointListeners.forEach { it.viewpointChanged(ViewpointChangedEvent()) }
    }

    private fun apply(viewpoint: Viewpoint, padding: Double) {
        val target = inMap(viewpoint.targetGeometry)
        if (!viewpoint.targetScale.isNaN()) {
            center = target as Point
            mapScale = viewpoint.targetScale
            mapRotation = viewpoint.rotation
        } else if (width == 0 || height == 0) {
            // Not laid out yet: shown once the view has a size.
            pending = viewpoint to padding
            return
        } else {
            val extent = target.extent
            center = extent.center
            val fit = max(extent.width / max(1.0, width - 2 * padding), extent.height / max(1.0, height - 2 * padding))
            if (fit > 0) mapScale = fit * 96.0 / 0.0254
        }
        pending = null
        changed()
    }

    private fun inMap(geometry: Geometry): Geometry {
        val sr = map?.spatialReference ?: return geometry
        if (geometry.spatialReference == null || geometry.spatialReference == sr) return geometry
        return synchronized(projected) { projected.getOrPut(geometry) { GeometryEngine.project(geometry, sr)!! } }
    }

    private fun drawnLayers(): List<FeatureLayer> = map?.operationalLayers.orEmpty().filterIsInstance<FeatureLayer>()
        .filter { it.isVisible && (it.minScale == 0.0 || mapScale <= it.minScale) && (it.maxScale == 0.0 || mapScale >= it.maxScale) }

    private fun <E : GeoElement> hits(elements: List<E>, screenPoint: Point2D, tolerance: Double, max: Int): List<E> {
        val click = GeometryEngine.toJts(Point(screenPoint.x, screenPoint.y))
        return elements.filter { e ->
            e.geometry?.let { GeometryEngine.toJts(onScreen(it)).distance(click) <= tolerance } == true
        }.reversed().take(max)
    }

    // The geometry in screen pixels (no spatial reference).
    private fun onScreen(geometry: Geometry): Geometry {
        val parts = inMap(geometry).parts.map { part ->
            part.map { p -> locationToScreen(Point(p.x, p.y, map?.spatialReference))!!.let { Point(it.x, it.y) } }
        }
        return inMap(geometry).let { if (it is Envelope) com.esri.arcgisruntime.geometry.Polygon(parts, null) else it.withParts(parts, null) }
    }

    private fun drawGrid(g2: Graphics2D, opacity: Float) {
        val extent = (getCurrentViewpoint(Viewpoint.Type.BOUNDING_GEOMETRY) ?: return).targetGeometry.extent
        val step = 10.0.pow(floor(log10(resolution() * 100)))
        g2.color = color(0x30000000, opacity)
        g2.stroke = BasicStroke(1f)
        val sr = map?.spatialReference
        var x = floor(extent.xMin / step) * step
        while (x <= extent.xMax) {
            line(g2, Point(x, extent.yMin, sr), Point(x, extent.yMax, sr)); x += step
        }
        var y = floor(extent.yMin / step) * step
        while (y <= extent.yMax) {
            line(g2, Point(extent.xMin, y, sr), Point(extent.xMax, y, sr)); y += step
        }
    }

    private fun line(g2: Graphics2D, a: Point, b: Point) {
        val p = locationToScreen(a)!!
        val q = locationToScreen(b)!!
        g2.draw(java.awt.geom.Line2D.Double(p, q))
    }

    private fun draw(g2: Graphics2D, geometry: Geometry, symbol: Symbol?, opacity: Float, selected: Boolean) {
        val screen = onScreen(geometry)
        val outline = if (selected) color(selectionColor, 1f) else null
        when (screen) {
            is Point -> {
                val s = symbol as? SimpleMarkerSymbol
                val size = (s?.size ?: 8f).toDouble()
                val shape = if (s?.style == SimpleMarkerSymbol.Style.SQUARE) {
                    Rectangle2D.Double(screen.x - size / 2, screen.y - size / 2, size, size)
                } else {
                    Ellipse2D.Double(screen.x - size / 2, screen.y - size / 2, size, size)
                }
                g2.color = color(s?.color ?: colorOf(symbol), opacity)
                g2.fill(shape)
                g2.color = outline ?: Color(0, 0, 0, (160 * opacity).toInt())
                g2.stroke = BasicStroke(if (selected) 3f else 1f)
                g2.draw(shape)
            }
            is Polyline -> {
                val s = symbol as? SimpleLineSymbol
                val path = path(screen.parts, false)
                if (outline != null) {
                    g2.color = outline
                    g2.stroke = BasicStroke((s?.width ?: 2f) + 4f)
                    g2.draw(path)
                }
                g2.color = color(s?.color ?: colorOf(symbol), opacity)
                g2.stroke = BasicStroke(s?.width ?: 2f)
                g2.draw(path)
            }
            else -> {
                val s = symbol as? SimpleFillSymbol
                val path = path(screen.parts, true)
                g2.color = color(s?.color ?: (colorOf(symbol) and 0x00FFFFFF or 0x60000000), opacity)
                g2.fill(path)
                g2.color = outline ?: color(s?.outline?.color ?: colorOf(symbol), opacity)
                g2.stroke = BasicStroke(if (selected) 3f else s?.outline?.width ?: 1f)
                g2.draw(path)
            }
        }
    }

    private fun path(parts: List<List<Point>>, closed: Boolean) = Path2D.Double(Path2D.WIND_EVEN_ODD).apply {
        parts.filter { it.isNotEmpty() }.forEach { part ->
            moveTo(part[0].x, part[0].y)
            part.drop(1).forEach { lineTo(it.x, it.y) }
            if (closed) closePath()
        }
    }

    private fun colorOf(symbol: Symbol?): Int = when (symbol) {
        is SimpleMarkerSymbol -> symbol.color
        is SimpleLineSymbol -> symbol.color
        is SimpleFillSymbol -> symbol.color
        else -> 0xFF606060.toInt()
    }

    private fun color(argb: Int, opacity: Float) =
        Color((argb shr 16) and 0xFF, (argb shr 8) and 0xFF, argb and 0xFF, ((argb ushr 24) * opacity).toInt().coerceIn(0, 255))
}
