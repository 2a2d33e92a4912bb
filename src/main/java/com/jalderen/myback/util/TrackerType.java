/*
 * Keys for the cached analytics trackers in AppUtils.trackers.
 */
package com.jalderen.myback.util;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
}
