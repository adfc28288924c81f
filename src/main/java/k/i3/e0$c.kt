/*
 * Single-argument function object that returns the String form of any CharSequence.
 */
package k.i3

import kotlin.jvm.internal.Lambda

internal object `e0$c` : Lambda<String>(1), (CharSequence) -> String {
    override fun invoke(it: CharSequence): String = it.toString()
}
