package com.jalvolia.android.modules.main

import com.jalvolia.android.data.Service

// Orders featured services before the others.
class FeaturedFirstComparator : Comparator<Service> {
    override fun compare(a: Service, b: Service): Int {
        // False sorts before true, so negating puts featured services first.
        return compareValues(!a.isFeatured, !b.isFeatured)
    }
}
