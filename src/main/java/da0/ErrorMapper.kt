package da0

import java.io.IOException
import retrofit2.HttpException

/** Maps what a failed call threw to the error code the app shows and tracks. */
object ErrorMapper {
    const val NO_NETWORK = -1
    const val UNKNOWN = -2

    fun map(throwable: Throwable): Int = when (throwable) {
        is HttpException -> throwable.code()
        is IOException -> NO_NETWORK
        else -> UNKNOWN
    }
}
