// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.symbology (Symbol.fromJson and the
// simple marker, line and fill symbols; colours are ARGB ints).
package com.esri.arcgisruntime.symbology

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

abstract class Symbol internal constructor() {
    companion object {
        /** Reads an Esri JSON symbol: esriSLS is a line, esriSFS a fill, any other type a marker. */
        @JvmStatic
        fun fromJson(json: String): Symbol = read(Json.parseToJsonElement(json).jsonObject)

        private fun read(o: JsonObject): Symbol {
            val color = color(o["color"])
            // The JSON style field is ignored: markers always come back as circles, and lines and
            // fills as solid, where ArcGIS reads the style.
            return when (o["type"]?.jsonPrimitive?.content) {
                "esriSLS" -> SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, color, number(o["width"], 1.0).toFloat())
                "esriSFS" -> SimpleFillSymbol(
                    SimpleFillSymbol.Style.SOLID, color, (o["outline"] as? JsonObject)?.let { read(it) as? SimpleLineSymbol },
                )
                else -> SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, color, number(o["size"], 8.0).toFloat())
            }
        }

        private fun number(e: JsonElement?, default: Double) = e?.jsonPrimitive?.double ?: default

        private fun color(e: JsonElement?): Int {
            val c = (e as? JsonArray)?.map { it.jsonPrimitive.int } ?: return 0xFF808080.toInt()
            return (c.getOrElse(3) { 255 } shl 24) or (c[0] shl 16) or (c[1] shl 8) or c[2]
        }
    }
}

class SimpleMarkerSymbol(var style: Style, var color: Int, var size: Float) : Symbol() {
    enum class Style { CIRCLE, SQUARE }
}

class SimpleLineSymbol(var style: Style, var color: Int, var width: Float) : Symbol() {
    enum class Style { SOLID }
}

class SimpleFillSymbol(var style: Style, var color: Int, var outline: SimpleLineSymbol?) : Symbol() {
    enum class Style { SOLID }
}
