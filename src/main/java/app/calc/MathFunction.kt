/*
 * Gathers several unrelated callbacks into one class, where the integer kind decides what the
 * kind-dependent methods do. For kinds 7 to 22, evaluate computes a named math function,
 * isValidArgumentCount gives its allowed argument counts and toString prints its signature.
 * evaluate reads args without checking count, so the rules in isValidArgumentCount describe how
 * many values each kind reads. The media setters read from a ByteBuffer for kind 25 and from a
 * ParcelFileDescriptor for every other kind. The bitmap callbacks allocate new bitmaps instead of
 * pooling them, and the companion holds two standalone helpers.
 */
package app.calc

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Path
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import androidx.datastore.core.CorruptionException
import bitmap.BitmapPool
import com.milerix.alldocument.presentation.main.DocumentFilterType
import corruption.CorruptionHandler
import file.FileHandle
import image.ImageOptions
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import media.ByteBufferDataSource
import media.DataSource
import media.MediaSetter
import render.RenderCallbacks
import resolver.FileResolver
import storage.Defaults
import storage.StorageManager

/**
 * Shared implementation of several small callbacks; [kind] selects the behaviour
 * (7..22 are math functions, 25 reads media from a [ByteBuffer]).
 */
open class MathFunction(val kind: Int) : BitmapPool, RenderCallbacks, FileResolver, MediaSetter, DataSource, CorruptionHandler {

    /**
     * Fixes kind to 6, so toString falls back to the default text and evaluate takes the tanh
     * branch; neither parameter is stored.
     */
    constructor(storageManager: StorageManager, samWithReceiverResolvers: List<*>) : this(6) {
        val value = Defaults.value
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Fixes kind to 4 and keeps neither argument.
     */
    constructor(values: IntArray, animator: ValueAnimator) : this(4)

    /**
     * Always allocates a new bitmap rather than reusing a released one; getDirtyBitmap does the
     * same.
     */
    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    override fun releaseBitmap(bitmap: Bitmap) {
        // Releasing recycles the bitmap, so callers must not draw it afterwards.
        bitmap.recycle()
    }

    override fun store(fileHandle: FileHandle, imageOptions: ImageOptions) {
    }

    /**
     * args must hold at least count values, and for most kinds at least one, because entries are
     * indexed directly.
     */
    override fun evaluate(args: DoubleArray, count: Int): Double =
        when (kind) {
            7 -> Math.acos(args[0])
            8 -> Math.asin(args[0])
            9 -> Math.atan(args[0])
            // Average of the first count values, for example avg(2, 4, 9) = 15 / 3 = 5.0; count 0
            // would give NaN, which isValidArgumentCount rules out by requiring count > 0.
            10 -> {
                var sum = 0.0
                for (index in 0 until count) sum += args[index]
                sum / count
            }
            11 -> Math.cos(args[0])
            12 -> Math.E
            13 -> {
                // Truncates toward zero and multiplies down to 2, so fact(4.7) gives 4*3*2 = 24.0,
                // and any value at or below 1, negatives included, gives 1.0.
                var n = args[0].toInt()
                var result = 1.0
                while (n > 1) {
                    result *= n.toDouble()
                    n--
                }
                result
            }
            // Base-2 logarithm by change of base: lg(8) = ln 8 / ln 2 = 3.0.
            14 -> Math.log(args[0]) / Math.log(2.0)
            // One argument uses base 10; two arguments use args[1] as the base, so log(8, 2) =
            // 3.0.
            15 -> if (count == 1) Math.log(args[0]) / Math.log(10.0) else Math.log(args[0]) / Math.log(args[1])
            // Scanning starts at Double.MAX_VALUE so the first value always replaces it; min(3,
            // -1, 2) ends at -1.0. With zero values the result is Double.MIN_VALUE, the smallest
            // positive double.
            16 -> {
                var result: Double
                if (count == 0) {
                    result = Double.MIN_VALUE
                } else {
                    result = Double.MAX_VALUE
                    for (index in 0 until count) {
                        val value = args[index]
                        if (value < result) result = value
                    }
                }
                result
            }
            17 -> Math.PI
            18 -> Math.random()
            // Both comparisons are false for NaN, so a NaN argument yields 0.0, the same as zero
            // does.
            19 -> {
                val value = args[0]
                var sign = 0.0
                if (value > 0.0) {
                    sign = 1.0
                } else if (value < 0.0) {
                    sign = -1.0
                }
                sign
            }
            // Hyperbolic sine from its exponential form (e^x - e^-x) / 2, so sinh(0) = 0.0.
            20 -> (Math.pow(Math.E, args[0]) - Math.pow(Math.E, -args[0])) / 2.0
            21 -> {
                var sum = 0.0
                for (index in 0 until count) sum += args[index]
                sum
            }
            else -> {
                // Every kind not listed above, 22 included, computes hyperbolic tangent as (e^2x -
                // 1) / (e^2x + 1), so tanh(0) = 0 / 2 = 0.0.
                val pow = Math.pow(Math.E, args[0] * 2.0)
                (pow - 1.0) / (pow + 1.0)
            }
        }

    override fun trimMemory(level: Int) {
    }

    override fun getFile(fileHandle: FileHandle): File? = null

    override fun clearMemory() {
    }

    /**
     * Rethrows the exception unchanged; the Nothing return type tells callers that control never
     * returns from here.
     */
    override fun handleCorruption(exception: CorruptionException): Nothing = throw exception

    /**
     * Average and sum need at least one value; the constants and rand take none; log takes one or
     * two; min accepts any count, including zero; every other kind, tanh included, takes exactly
     * one.
     */
    override fun isValidArgumentCount(count: Int): Boolean =
        when (kind) {
            10, 21 -> count > 0
            12, 17, 18 -> count == 0
            15 -> count == 1 || count == 2
            16 -> count >= 0
            else -> count == 1
        }

    override fun recycle(bitmap: Bitmap, bitmapPool: BitmapPool) {
    }

    @Throws(IOException::class)
    override fun initializeExtractor(mediaExtractor: MediaExtractor, source: Any) {
        when (kind) {
            25 -> {
                val buffer = source as ByteBuffer
                mediaExtractor.setDataSource(ByteBufferDataSource(buffer))
            }
            else -> mediaExtractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun clear() {
    }

    override fun getDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    /**
     * Uses the same choice of source as initializeExtractor, but applies it to a metadata
     * retriever.
     */
    override fun initializeRetriever(mediaMetadataRetriever: MediaMetadataRetriever, source: Any) {
        when (kind) {
            25 -> {
                val buffer = source as ByteBuffer
                mediaMetadataRetriever.setDataSource(ByteBufferDataSource(buffer))
            }
            else -> mediaMetadataRetriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    /**
     * Log shows both of its forms joined by a colon; kinds outside 7 to 22 use the default Object
     * text.
     */
    override fun toString(): String =
        when (kind) {
            7 -> "acos(x)"
            8 -> "asin(x)"
            9 -> "atan(x)"
            10 -> "avg(x1, x2, ..., xn)"
            11 -> "cos(x)"
            12 -> "e()"
            13 -> "fact(n)"
            14 -> "lg(x)"
            15 -> "log(x):log(x, y)"
            16 -> "min(x1, x2, ..., xn)"
            17 -> "pi()"
            18 -> "rand()"
            19 -> "sign(x)"
            20 -> "sinh(x)"
            21 -> "sum(x1, x2, ..., xn)"
            22 -> "tanh(x)"
            else -> super.toString()
        }

    companion object {
        /** Returns the filter type with the given ordinal, or [DocumentFilterType.DATE] if there is none. */
        @JvmStatic
        fun filterTypeOf(ordinal: Int): DocumentFilterType =
            DocumentFilterType.entries.firstOrNull { it.ordinal == ordinal } ?: DocumentFilterType.DATE

        /**
         * moveTo is needed first; otherwise lineTo would start the segment from the origin.
         */
        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }
}
