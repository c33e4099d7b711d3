package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's address-to-point answer (com.baidu.mapapi.search.geocode.GeoCodeResult).
 */
public class GeoCodeResult extends SearchResult {
}
