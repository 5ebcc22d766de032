package app.network.result

import com.jalverex.network.exceptions.WrappedNetworkResponse

/**
 * Converts a [WrappedNetworkResponse] to a [Result].
 * If the response contains data, it will be returned as a [Result.Success].
 * If the response does not contain data, and a defaultData is provided, it will be returned as a [Result.Success].
 * If the response does not contain data, and no defaultData is provided, it will be returned as a [Result.Error].
 */
fun <T : Any> WrappedNetworkResponse<T>.fromResponse(defaultData: T?): Result<T> {
    // Data available in the response
    if (data != null) {
        // The second read of data needs the assertion because the null check does not smart-cast
        // it.
        return Result.Success(data!!)
    }

    // No data in the response, but a default one provided
    if (defaultData != null) {
        // A non-null default turns a missing payload into success, so callers cannot tell it from
        // real data.
        return Result.Success(defaultData)
    }

    // no data, no default data, erroring
    return Result.Error(error?.message)
}
