/*
 * A function object that returns null for any item, used as a lazy-list content type.
 */
package com.jalvolia.android.modules.main

// Default content type: the same one, null, for every item.
object NoContentType : (Any?) -> Nothing? {
    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
