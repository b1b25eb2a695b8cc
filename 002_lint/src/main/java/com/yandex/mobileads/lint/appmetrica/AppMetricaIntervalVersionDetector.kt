/*
 * Runs the interval version check with the AppMetrica provider's bounds.
 */
package com.yandex.mobileads.lint.appmetrica

import com.yandex.mobileads.lint.base.IntervalVersionDetector

class AppMetricaIntervalVersionDetector : IntervalVersionDetector(AppMetricaIssueInfoProvider())
