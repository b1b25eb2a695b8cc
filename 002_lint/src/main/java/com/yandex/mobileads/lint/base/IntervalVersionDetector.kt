/*
 * Reports a Gradle dependency whose version lies outside a half-open interval read from an
 * IssueInfoProvider. The provider is read once, when the detector is built. Its
 * IntervalVersionIssueInfo drives both the check in checkDslPropertyAssignment and createIssue,
 * which the registry calls from the companion without a detector instance. Subclasses such as
 * AppMetricaIntervalVersionDetector only choose the provider.
 */
package com.yandex.mobileads.lint.base

import com.android.ide.common.gradle.Version
import com.android.tools.lint.detector.api.Category
import com.android.tools.lint.detector.api.Detector
import com.android.tools.lint.detector.api.GradleContext
import com.android.tools.lint.detector.api.GradleScanner
import com.android.tools.lint.detector.api.Implementation
import com.android.tools.lint.detector.api.Issue
import com.android.tools.lint.detector.api.Scope
import com.android.tools.lint.detector.api.Severity
import com.yandex.mobileads.lint.base.issue.IntervalVersionIssueInfo
import com.yandex.mobileads.lint.base.issue.IssueInfoProvider

/**
 * Warns on a Gradle dependency of the provider's group and artifact whose version is below the
 * provider's minimum or not below its maximum.
 */
abstract class IntervalVersionDetector(
    issueInfoProvider: IssueInfoProvider<IntervalVersionIssueInfo>
) : Detector(), GradleScanner {

    private val issueInfo = issueInfoProvider.getIssueInfo()

    override fun checkDslPropertyAssignment(
        context: GradleContext,
        property: String,
        value: String,
        parent: String,
        parentParent: String?,
        propertyCookie: Any,
        valueCookie: Any,
        statementCookie: Any,
    ) {
        // Only assignments directly inside a dependencies block are checked; any other parent is
        // skipped.
        if (parent != "dependencies") return
        // Quotes are trimmed only at the ends, so 'com.yandex.android:mobileads:7.0.0' splits into
        // group, artifact and version; any part after the third is ignored.
        val coordinates = value.trim('\'', '"').split(':')
        if (coordinates.size < 3 || coordinates[0] != issueInfo.groupId || coordinates[1] != issueInfo.artifactId) return

        val version = Version.parse(coordinates[2])
        with(issueInfo) {
            // The lower bound is inclusive and the upper exclusive: a version equal to minVersion
            // passes, and one equal to maxVersion is reported.
            if (version < Version.parse(minVersion) || version >= Version.parse(maxVersion)) {
                context.report(
                    createIssue(this), context.getLocation(valueCookie),
                    "$groupId:$artifactId version ${coordinates[2]} is outside [$minVersion, $maxVersion)",
                )
            }
        }
    }

    companion object {
        fun createIssue(issueInfo: IntervalVersionIssueInfo): Issue = with(issueInfo) {
            Issue.create(
                id = id,
                briefDescription = "$groupId:$artifactId outside [$minVersion, $maxVersion)",
                explanation = "This version of the adapter works with $groupId:$artifactId from $minVersion " +
                    "up to, but not including, $maxVersion.",
                category = Category.CORRECTNESS,
                priority = 6,
                severity = Severity.WARNING,
                implementation = Implementation(detector, Scope.GRADLE_SCOPE),
            )
        }
    }
}
