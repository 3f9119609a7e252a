package com.ironsource.adqualitysdk.sdk.impression;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Stand-in for IronSource's ad quality SDK (an ad SDK, not rebuilt): joins two lists in order,
 * each item once.
 */
final class ListMerger {
    private ListMerger() {}

    static <E> List<E> merge(List<E> first, List<E> second) {
        LinkedHashSet<E> merged = new LinkedHashSet<>(first);
        merged.addAll(second);
        return new ArrayList<>(merged);
    }
}
