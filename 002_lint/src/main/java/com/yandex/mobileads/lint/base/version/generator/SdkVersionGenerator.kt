package com.yandex.mobileads.lint.base.version.generator

class SdkVersionGenerator {

    /**
     * The first version of the next major: "7.8.1" gives "8.0.0".
     */
    fun generateIncrementedMajor(version: String): String {
        // Only the text before the first dot counts, and a major that is not a number throws
        // NumberFormatException.
        val major = version.substringBefore('.').toInt()
        return "${major + 1}.0.0"
    }
}
