package com.yandex.mobileads.lint.base.issue

/**
 * Gives what a check needs to create its issue and decide what to report.
 */
interface IssueInfoProvider<T> {
    /**
     * IntervalVersionDetector calls this once, when it is created.
     */
    fun getIssueInfo(): T
}
