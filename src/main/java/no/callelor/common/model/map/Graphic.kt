/*
 * Holds a symbol and a geometry as two JSON strings, with value equality and hashing over both
 * fields.
 */
package no.callelor.common.model.map

class Graphic(val symbolJson: String, val geometryJson: String) {
    override fun toString(): String = "Graphic(symbolJson=$symbolJson, geometryJson=$geometryJson)"

    override fun hashCode(): Int {
        var result = symbolJson.hashCode()
        // Combines the two hashes with the usual multiplier 31; for example hashes 1 and 2 give 31
        // * 1 + 2 = 33.
        result = 31 * result + geometryJson.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Graphic) return false
        if (symbolJson != other.symbolJson) return false
        if (geometryJson != other.geometryJson) return false
        return true
    }
}
