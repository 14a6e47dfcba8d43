/*
 * Base class for suspending use cases: invoke runs execute on the given dispatcher and turns any
 * thrown Exception into Result.failure.
 */
package com.milerix.alldocument.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class UseCase<in I, out O>(
    private val dispatcher: CoroutineDispatcher
) {
    protected abstract suspend fun execute(input: I): Result<O>

    suspend operator fun invoke(input: I): Result<O> {
        return try {
            withContext(dispatcher) {
                execute(input)
            }
        } catch (e: Exception) {
            println(e)
            Result.failure(e)
        }
    }
}
