/*
 * Adapts a per-service content-type function into a lookup by list index.
 */
package com.jalvolia.android.modules.main

import com.jalvolia.android.data.Service

class ItemContentTypeAccessor(
    private val contentType: (Service) -> Any?,
    private val items: List<Service>
) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
