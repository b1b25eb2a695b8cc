/*
 * Builds the version-interval issue description for the com.yandex.android:mobmetricalib
 * dependency. BuildConfig supplies the lower bound, and SdkVersionGenerator derives the upper
 * bound from it. Both bounds are packed together with fixed ids and the detector class.
 */
package com.yandex.mobileads.lint.appmetrica

import com.yandex.mobileads.lint.base.issue.IntervalVersionIssueInfo
import com.yandex.mobileads.lint.base.issue.IssueInfoProvider
import com.yandex.mobileads.lint.base.version.generator.SdkVersionGenerator
import com.yandex.mobileads.lint.core.BuildConfig

class AppMetricaIssueInfoProvider : IssueInfoProvider<IntervalVersionIssueInfo> {

    private val sdkVersionGenerator = SdkVersionGenerator()

    override fun getIssueInfo(): IntervalVersionIssueInfo {
        val minSdkVersion = BuildConfig.APP_METRICA_VERSION
        // The upper bound is computed on each call rather than stored, so it always follows the
        // current BuildConfig value.
        val maxSdkVersion = sdkVersionGenerator.generateIncrementedMajor(minSdkVersion)
        return IntervalVersionIssueInfo(
            id = ISSUE_ID,
            groupId = GROUP_ID,
            artifactId = ARTIFACT_ID,
            minVersion = minSdkVersion,
            maxVersion = maxSdkVersion,
            detector = AppMetricaIntervalVersionDetector::class.java
        )
    }

    companion object {
        private const val ISSUE_ID = "AppMetricaSdkVersion"
        private const val GROUP_ID = "com.yandex.android"
        private const val ARTIFACT_ID = "mobmetricalib"
    }
}
