/*
 * Severity of an issue, either fatal or warning.
 */
package com.jalvelio.common.issue;

public enum Level {
    fatal,
    warning
}
