package com.yandex.mobileads.lint.core

import com.android.tools.lint.client.api.IssueRegistry
import com.android.tools.lint.detector.api.CURRENT_API
import com.yandex.mobileads.lint.appmetrica.AppMetricaIssueInfoProvider
import com.yandex.mobileads.lint.base.IntervalVersionDetector
import com.yandex.mobileads.lint.mobileads.interval.MobileAdsIntervalIssueInfoProvider

/**
 * Lint's start for this jar: hands it the SDK and AppMetrica version issues.
 */
class MobileAdsIssueRegistry : IssueRegistry() {

    /**
     * Issues are built straight from the providers' info, and each one names the detector class
     * that Lint creates for it.
     */
    override val issues = listOf(MobileAdsIntervalIssueInfoProvider(), AppMetricaIssueInfoProvider())
        .map { IntervalVersionDetector.createIssue(it.getIssueInfo()) }

    override val api = CURRENT_API
}
