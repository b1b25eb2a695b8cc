package com.yandex.mobileads.lint

import com.android.tools.lint.checks.infrastructure.TestFiles.gradle
import com.android.tools.lint.checks.infrastructure.TestLintTask.lint
import com.yandex.mobileads.lint.core.MobileAdsIssueRegistry
import java.io.File
import org.junit.Test

/**
 * Runs Lint with this jar's registry over the build.gradle file that -Dgradle.file names and prints
 * Lint's report; TestLintTask does Gradle's part. Not in the default test run: see the README.
 */
class LintRun {

    @Test
    fun run() {
        // Fails before Lint runs when the property is not set.
        val buildFile = File(System.getProperty("gradle.file") ?: error("Name the file with -Dgradle.file=path/to/build.gradle"))
        // allowMissingSdk lets the run go ahead where no Android SDK is installed.
        lint().allowMissingSdk()
            .files(gradle(buildFile.readText()))
            .issues(*MobileAdsIssueRegistry().issues.toTypedArray())
            .run()
            .check({ report -> println(report) })
    }
}
