package pridevo.com.mhbklik.di

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.MediaType
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Only String-typed response bodies are converted. Every other type returns null, so Retrofit
 * moves on to the next registered converter factory.
 */
class TextPlainConverterFactory : Converter.Factory() {

    private val mediaType = MediaType.get("text/plain;charset=utf-8")

    companion object {
        fun create(): TextPlainConverterFactory {
            return TextPlainConverterFactory()
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        return when (type) {
            String::class.java -> Converter<ResponseBody, String> { body ->
                readTextBody(body)
            }
            else -> null
        }
    }

    private fun readTextBody(body: ResponseBody): String {
        try {
            val contentType = (body.contentType())
            // The body's content type is compared with the media type by type and subtype only. A
            // missing type or any other type is rejected with IllegalArgumentException and the
            // body is not read.
            if (contentType == null || mediaType.type() != contentType.type() ||
                mediaType.subtype() != contentType.subtype()) {
                throw IllegalArgumentException("Unsupported media type: $contentType")
            }
            return body.string()
        } catch (e: IOException) {
            // An IOException while reading is rethrown unchecked, wrapped in RuntimeException.
            throw RuntimeException(e)
        }
    }
}
