/*
 * Evaluates combin(n, r) from a Pascal triangle cached in Combinations and grown on demand, and
 * separately looks up class data by class id in package fragments. The constructor picks the role:
 * evaluate casts delegate to Combinations, so it needs kind 1, while a casts it to C_2, so it
 * needs the fragment constructor.
 */
package math.combin

import O7.A_2
import O7.C_2
import O7.t_2
import callbacks.IndexedCallback
import combinatorics.Combinations
import functions.MathFunction
import z8.f_2
import z8.g_2
import java.util.ArrayList

class CombinationProvider : MathFunction, g_2 {

    val kind: Int
    var delegate: Any? = null

    // Kind 1 evaluates combin(n, r); kind 2 holds nothing
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> delegate = Combinations()
            2 -> {}
            else -> delegate = CallbackHolder(IndexedCallback(23))
        }
    }

    // Kind 3 looks up class data in the given package fragments
    constructor(fragmentProvider: C_2) {
        kind = 3
        delegate = fragmentProvider
    }

    /**
     * Asks each c_2 among the fragments t_2.d returns for classId.g(), in order, and returns the
     * first non-null answer, or null if none gives one.
     */
    override fun a(classId: m8.b_2): f_2? {
        val classes = t_2.d(delegate as C_2, classId.g())
        for (cls in classes as ArrayList<A_2>) {
            if (cls is kotlin.reflect.jvm.internal.impl.serialization.deserialization.c_2) {
                val partialScope: f_2? = cls.y.a(classId)
                if (partialScope != null) return partialScope
            }
        }
        return null
    }

    override fun evaluate(doubles: DoubleArray, i: Int): Double {
        // Both arguments are truncated toward zero, so 5.9 counts as 5.
        val n: Int = doubles[0].toInt()
        val r: Int = doubles[1].toInt()
        val combinations = delegate as Combinations
        val result: Double
        // Negative arguments or r above n give 0.0 without touching the triangle.
        if (n >= 0 && r >= 0 && r <= n) {
            val triangle = combinations.triangle
            // Grows the cached Pascal triangle (half rows, by symmetry) until row n exists
            if (n >= triangle.rows.size) {
                val doubledSize = triangle.rows.size * 2
                // The row count becomes the larger of n + 1 and twice the old count plus one: from
                // 10 rows, n = 12 gives 21 and n = 50 gives 51.
                val newRows = arrayOfNulls<DoubleArray>(if (n > doubledSize) n + 1 else doubledSize + 1)
                for (row in triangle.rows.indices) {
                    newRows[row] = triangle.rows[row]
                }
                for (row in triangle.rows.size until newRows.size) {
                    val current = DoubleArray(row / 2 + 1)
                    current[0] = 1.0
                    newRows[row] = current
                    for (k in 1 until current.size) {
                        val previous = newRows[row - 1]!!
                        val left = previous[k - 1]
                        // Only on even rows does k reach past the previous row's stored half;
                        // there previous[k] equals previous[k - 1] by symmetry, so row 4, k = 2
                        // from row 3's [1, 3] gives 3 * 2 = 6.
                        current[k] = if (k < previous.size) left + previous[k] else left * 2.0
                    }
                }
                triangle.rows = newRows as Array<DoubleArray>
            }
            // Mirrors r onto the stored half: n = 5, r = 4 reads k = 1, giving 5.
            val k = if (r * 2 > n) n - r else r
            result = triangle.rows[n][k]
        } else {
            result = 0.0
        }
        return result
    }

    override fun acceptsArgCount(i: Int): Boolean = (i == 2)

    override fun toString(): String {
        return when (kind) {
            1 -> {
                "combin(n, r)"
            }
            else -> {
                super.toString()
            }
        }
    }
}
