package com.rentario.lib_common.utils

import java.nio.charset.Charset

/**
 * Index letters for Chinese names, for sorting and grouping lists by initial.
 */
object PinyinUtils {

    /**
     * GB2312 area-position codes (area * 100 + position) at which the syllables of each initial
     * start, for the common characters (GB2312 level 1, which is ordered by pinyin); letters with
     * no syllables (I, U, V) share the start of the next letter.
     */
    private val initialStarts = intArrayOf(
        1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 2787, 3106, 3212,
        3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4558, 4558, 4684, 4925, 5249
    )
    private const val LEVEL1_END = 5590

    private val gb2312: Charset? = try {
        Charset.forName("GB2312")
    } catch (e: Exception) {
        null
    }

    /**
     * The text with each common Chinese character replaced by the upper-case initial of its
     * pinyin ("张三" gives "ZS"); other characters are kept, and rare characters whose initial is
     * not known are kept as they are.
     */
    fun getPingYin(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val result = StringBuilder()
        for (c in text) {
            result.append(initialOf(c) ?: c)
        }
        return result.toString()
    }

    private fun initialOf(c: Char): Char? {
        if (c.code < 0x80 || gb2312 == null) return null
        val bytes = c.toString().toByteArray(gb2312)
        if (bytes.size != 2) return null
        val code = ((bytes[0].toInt() and 0xff) - 0xa0) * 100 + ((bytes[1].toInt() and 0xff) - 0xa0)
        if (code < initialStarts[0] || code >= LEVEL1_END) return null
        for (i in initialStarts.indices.reversed()) {
            if (code >= initialStarts[i]) return 'A' + i
        }
        return null
    }
}
