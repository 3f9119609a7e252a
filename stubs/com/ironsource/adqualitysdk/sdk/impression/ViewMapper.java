package com.ironsource.adqualitysdk.sdk.impression;

/**
 * Stand-in for IronSource's ad quality SDK (an ad SDK, not rebuilt): maps views of type V to
 * tracked objects of type T; a session keeps the one its tracker made.
 */
public interface ViewMapper<V, T> {}
