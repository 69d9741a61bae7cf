/*
 * Turns a booking's form_data JSON text into a flat map of strings.
 */
package com.jalvolia.android.data.booking

import com.google.gson.JsonParser

/**
 * Reads a booking's raw form_data text, a JSON object, into field name to value.
 */
object FormParser {
    fun parseFormData(raw: String?): Map<String, String> {
        if (raw.isNullOrBlank()) return emptyMap()
        return try {
            // Primitives give their plain text, so 5 and "5" both become 5; objects, arrays and
            // JSON null keep their JSON text.
            JsonParser.parseString(raw).asJsonObject.entrySet().associate { (key, value) ->
                key to if (value.isJsonPrimitive) value.asString else value.toString()
            }
        } catch (e: Exception) {
            // An array or text that does not parse gives an empty map instead of throwing.
            emptyMap()
        }
    }
}
