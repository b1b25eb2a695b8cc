/*
 * Runs Lint with the registry's issues over generated dependencies blocks and checks which
 * versions each issue reports. warnedVersions picks the versions out of Lint's text report by
 * issue id, so a version reported under the other issue does not count toward the one asked for.
 */
package com.yandex.mobileads.lint

import com.android.tools.lint.checks.infrastructure.TestFiles.gradle
import com.android.tools.lint.checks.infrastructure.TestLintResult
import com.android.tools.lint.checks.infrastructure.TestLintTask.lint
import com.yandex.mobileads.lint.core.MobileAdsIssueRegistry
import org.junit.Assert.assertEquals
import org.junit.Test

class MobileAdsIssueRegistryTest {

    /**
     * Each coordinate becomes one single-quoted implementation line inside a single dependencies
     * block.
     */
    private fun lintDependencies(vararg coordinates: String): TestLintResult = lint()
        .allowMissingSdk()
        .files(gradle(coordinates.joinToString("\n", "dependencies {\n", "\n}\n") { "    implementation '$it'" }))
        .issues(*MobileAdsIssueRegistry().issues.toTypedArray())
        .run()

    /** The versions warned about under the issue id, in the order of the file. */
    private fun TestLintResult.warnedVersions(issueId: String): List<String> {
        // The var carries the matches out of the lambda that check hands the report text to.
        var versions = emptyList<String>()
        check({ output ->
            versions = Regex("""version (\S+) is outside .*\[$issueId]""").findAll(output).map { it.groupValues[1] }.toList()
        })
        return versions
    }

    @Test
    fun mobileAdsVersionsOutsideTheIntervalWarn() {
        val result = lintDependencies(
            "com.yandex.android:mobileads:7.8.1", "com.yandex.android:mobileads:7.0.0", "com.yandex.android:mobileads:8.0.0")

        assertEquals(listOf("7.0.0", "8.0.0"), result.warnedVersions("MobileAdsSdkVersion"))
        result.expectWarningCount(2)
    }

    @Test
    fun appMetricaVersionsOutsideTheIntervalWarn() {
        val result = lintDependencies(
            "com.yandex.android:mobmetricalib:7.9.0", "com.yandex.android:mobmetricalib:7.2.9",
            "com.yandex.android:mobmetricalib:8.0.0")

        assertEquals(listOf("7.2.9", "8.0.0"), result.warnedVersions("AppMetricaSdkVersion"))
        result.expectWarningCount(2)
    }

    @Test
    fun otherArtifactsAreLeftAlone() {
        // A longer artifact name and another group with the same artifact both miss the coordinate
        // match, so nothing is reported.
        lintDependencies("com.yandex.android:mobileads-mediation:1.0.0", "com.example:mobileads:1.0.0").expectClean()
    }
}
