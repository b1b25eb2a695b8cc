/*
 * Builds the version-interval issue description for the com.yandex.android:mobileads dependency in
 * the same way as the AppMetrica provider. BuildConfig supplies the lower bound,
 * SdkVersionGenerator derives the upper bound from it, and the result is tied to
 * MobileAdsIntervalVersionDetector.
 */
package com.yandex.mobileads.lint.mobileads.interval

import com.yandex.mobileads.lint.base.issue.IntervalVersionIssueInfo
import com.yandex.mobileads.lint.base.issue.IssueInfoProvider
import com.yandex.mobileads.lint.base.version.generator.SdkVersionGenerator
import com.yandex.mobileads.lint.core.BuildConfig

class MobileAdsIntervalIssueInfoProvider : IssueInfoProvider<IntervalVersionIssueInfo> {

    private val sdkVersionGenerator = SdkVersionGenerator()

    override fun getIssueInfo(): IntervalVersionIssueInfo {
        val minSdkVersion = BuildConfig.YANDEX_NETWORK_VERSION
        val maxSdkVersion = sdkVersionGenerator.generateIncrementedMajor(minSdkVersion)
        return IntervalVersionIssueInfo(
            id = ISSUE_ID,
            groupId = GROUP_ID,
            artifactId = ARTIFACT_ID,
            minVersion = minSdkVersion,
            maxVersion = maxSdkVersion,
            detector = MobileAdsIntervalVersionDetector::class.java
        )
    }

    companion object {
        /**
         * This issue id is what tells this check apart from the AppMetrica one, which uses the
         * same group id.
         */
        private const val ISSUE_ID = "MobileAdsSdkVersion"
        private const val GROUP_ID = "com.yandex.android"
        private const val ARTIFACT_ID = "mobileads"
    }
}
