package com.jallenia.base.base

/**
 * Fills an error-handler slot; every throwable is dropped without any feedback.
 */
class SignErrorHandler : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        // Sign errors are ignored.
    }
}
