// Stand-in for the Kodein-DI AndroidX module (kodein-di-framework-android-x 6.5.5, not served by the
// registry): retainedKodein / retainedSubKodein for androidx activities; the container is built once and
// kept in the activity's ViewModelStore across configuration changes. Built on the real Kodein-DI core.
@file:JvmName("RetainedKt")

package org.kodein.di.android.x

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import org.kodein.di.Copy
import org.kodein.di.Kodein
import org.kodein.di.android.KodeinPropertyDelegateProvider
import org.kodein.di.android.closestKodein
import org.kodein.di.android.retainedKodeinOf
import org.kodein.di.android.retainedSubKodein as activityRetainedSubKodein

fun FragmentActivity.retainedKodein(
    allowSilentOverride: Boolean = false,
    init: Kodein.MainBuilder.() -> Unit
): Lazy<Kodein> = lazy { retainedKodeinOf(this, allowSilentOverride, init) }

fun FragmentActivity.retainedSubKodein(
    parentKodein: KodeinPropertyDelegateProvider<Activity> = closestKodein(),
    allowSilentOverride: Boolean = false,
    copy: Copy = Copy.NonCached,
    init: Kodein.MainBuilder.() -> Unit
): Lazy<Kodein> = activityRetainedSubKodein(parentKodein, allowSilentOverride, copy, init)
