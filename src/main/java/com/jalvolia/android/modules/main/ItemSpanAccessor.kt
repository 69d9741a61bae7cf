/*
 * Wraps a per-service span function as a lookup taking the grid span scope and an item index.
 */
package com.jalvolia.android.modules.main

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.jalvolia.android.data.Service

private class ItemSpanAccessor(
    private val span: (LazyGridItemSpanScope, Service) -> GridItemSpan,
    private val items: List<Service>
) :
    (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The scope passes through unchanged; the index picks the service.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }
}
