package com.milerix.alldocument.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class UseCase<in P, out R>(private val dispatcher: CoroutineDispatcher) {
    abstract suspend fun execute(param: P): Result<R>
    /**
     * execute always runs on the injected dispatcher, whatever the caller's context.
     */
    suspend operator fun invoke(param: P): Result<R> = withContext(dispatcher) {
        execute(param)
    }
}
