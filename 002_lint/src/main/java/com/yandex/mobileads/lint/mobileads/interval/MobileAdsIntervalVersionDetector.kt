/*
 * Runs the interval version check with MobileAdsIntervalIssueInfoProvider's bounds.
 */
package com.yandex.mobileads.lint.mobileads.interval

import com.yandex.mobileads.lint.base.IntervalVersionDetector

class MobileAdsIntervalVersionDetector : IntervalVersionDetector(MobileAdsIntervalIssueInfoProvider())
