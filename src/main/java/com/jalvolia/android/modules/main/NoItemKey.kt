package com.jalvolia.android.modules.main

// Default key selector: no explicit key for any item.
object NoItemKey : (Any?) -> Nothing? {
    /**
     * Returns null for every item, so no item gets its own key.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
