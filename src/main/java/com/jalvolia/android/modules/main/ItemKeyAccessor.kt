/*
 * Turns a per-service key function into an index lookup over the given list.
 */
package com.jalvolia.android.modules.main

import com.jalvolia.android.data.Service

class ItemKeyAccessor(private val key: (Service) -> Any, private val items: List<Service>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
