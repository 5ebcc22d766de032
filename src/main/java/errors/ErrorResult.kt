package errors

import app.network.result.Result
import com.jalverex.network.exceptions.RestException

/** The error as a failed result that carries it. */
fun <T> RestException.toErrorResult(): Result<T> = Result.Error(exception = this)
