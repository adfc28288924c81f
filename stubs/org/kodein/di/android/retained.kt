// Stand-in for the Kodein-DI Android module (kodein-di-framework-android-core 6.5.5, not served by the
// registry): retainedKodein builds an activity's container once and keeps it across configuration changes
// (in the activity's ViewModelStore, or in a retained platform fragment for an activity without one); it is
// dropped when the activity finishes for good. retainedSubKodein does the same for a container that
// extends the closest parent container. Built on the real Kodein-DI core.
@file:JvmName("RetainedKt")

package org.kodein.di.android

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.kodein.di.Copy
import org.kodein.di.Kodein

fun Activity.retainedKodein(
    allowSilentOverride: Boolean = false,
    init: Kodein.MainBuilder.() -> Unit
): Lazy<Kodein> = lazy { retainedKodeinOf(this, allowSilentOverride, init) }

fun Activity.retainedSubKodein(
    parentKodein: KodeinPropertyDelegateProvider<Activity> = closestKodein(),
    allowSilentOverride: Boolean = false,
    copy: Copy = Copy.NonCached,
    init: Kodein.MainBuilder.() -> Unit
): Lazy<Kodein> {
    val parent = parentKodein.provideDelegate(this, null)
    return retainedKodein(allowSilentOverride) {
        extend(parent.value, copy = copy)
        init()
    }
}

private const val RETAINED_KEY = "org.kodein.di.android.RetainedKodein"

/** Returns the container kept for this activity, building it with [init] the first time. */
internal fun retainedKodeinOf(
    activity: Activity,
    allowSilentOverride: Boolean,
    init: Kodein.MainBuilder.() -> Unit
): Kodein {
    if (activity is ViewModelStoreOwner) {
        val holder = ViewModelProvider(activity, RetainedKodeinHolder.Factory)
            .get(RETAINED_KEY, RetainedKodeinHolder::class.java)
        return holder.kodein ?: Kodein(allowSilentOverride, init).also { holder.kodein = it }
    }
    @Suppress("DEPRECATION")
    val fragmentManager = activity.fragmentManager
    @Suppress("DEPRECATION")
    var fragment = fragmentManager.findFragmentByTag(RETAINED_KEY) as? RetainedKodeinFragment
    if (fragment == null) {
        fragment = RetainedKodeinFragment()
        @Suppress("DEPRECATION")
        fragmentManager.beginTransaction().add(fragment, RETAINED_KEY).commitAllowingStateLoss()
    }
    return fragment.kodein ?: Kodein(allowSilentOverride, init).also { fragment.kodein = it }
}

/** Lives in the activity's ViewModelStore, which outlives configuration changes. */
internal class RetainedKodeinHolder : ViewModel() {
    var kodein: Kodein? = null

    override fun onCleared() {
        kodein = null
    }

    object Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(RetainedKodeinHolder())!!
    }
}

/** Headless platform fragment kept over configuration changes, for activities without a ViewModelStore. */
@Suppress("DEPRECATION")
class RetainedKodeinFragment : android.app.Fragment() {
    internal var kodein: Kodein? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onDestroy() {
        kodein = null
        super.onDestroy()
    }
}
