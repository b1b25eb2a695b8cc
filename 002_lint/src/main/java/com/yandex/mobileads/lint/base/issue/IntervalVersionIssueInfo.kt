package com.yandex.mobileads.lint.base.issue

import com.android.tools.lint.detector.api.Detector

/**
 * A dependency version check: versions of groupId:artifactId from minVersion up to, but not
 * including, maxVersion pass; the detector reports the rest under the issue id.
 */
data class IntervalVersionIssueInfo(
    val id: String,
    val groupId: String,
    val artifactId: String,
    val minVersion: String,
    val maxVersion: String,
    val detector: Class<out Detector>,
)
