// Stand-in for the Kodein-DI Android module (kodein-di-framework-android-core 6.5.5, not served by the
// registry): closestKodein() finds the container of the nearest KodeinAware around a Context, Fragment or
// View (parent fragments, then the activity and its base contexts, then the application), skipping the
// asking object itself so an activity can extend the container above it. Java calls the generic no-argument
// form; Kotlin code inside a Context or a Fragment gets the receiver forms. Built on the real Kodein-DI core.
@file:JvmName("ClosestKt")
@file:Suppress("DEPRECATION")

package org.kodein.di.android

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import kotlin.reflect.KProperty

/**
 * A delegate provider whose container is looked up from the property's owner when first read, so it can
 * be created in a constructor, before the activity is attached.
 */
fun <T> closestKodein(): KodeinPropertyDelegateProvider<T> = ClosestKodeinProvider()

/** The same for Kotlin code inside a Context (`val parent by closestKodein()`), looking around this Context. */
fun Context.closestKodein(): KodeinPropertyDelegateProvider<Any?> {
    val context = this
    return object : KodeinPropertyDelegateProvider<Any?> {
        override fun provideDelegate(thisRef: Any?, property: KProperty<*>?): Lazy<Kodein> =
            lazy { closestKodeinOfContext(context, context) }
    }
}

/** The same for Kotlin code inside an androidx Fragment: parent fragments first, then the activity. */
fun androidx.fragment.app.Fragment.closestKodein(): KodeinPropertyDelegateProvider<Any?> {
    val fragment = this
    return object : KodeinPropertyDelegateProvider<Any?> {
        override fun provideDelegate(thisRef: Any?, property: KProperty<*>?): Lazy<Kodein> =
            lazy { closestKodeinOfFragment(fragment) }
    }
}

private class ClosestKodeinProvider<T> : KodeinPropertyDelegateProvider<T> {
    override fun provideDelegate(thisRef: T, property: KProperty<*>?): Lazy<Kodein> =
        lazy { closestKodeinOf(thisRef) }
}

internal fun closestKodeinOf(thisRef: Any?): Kodein = when (thisRef) {
    is androidx.fragment.app.Fragment -> closestKodeinOfFragment(thisRef)
    is android.app.Fragment -> closestKodeinOfContext(thisRef, thisRef.activity
        ?: throw IllegalStateException("closestKodein: fragment $thisRef is not attached to an activity"))
    is View -> closestKodeinOfContext(thisRef, thisRef.context)
    is Context -> closestKodeinOfContext(thisRef, thisRef)
    else -> throw IllegalArgumentException(
        "closestKodein needs a Context, a Fragment or a View, not ${thisRef?.javaClass?.name}")
}

private fun closestKodeinOfFragment(fragment: androidx.fragment.app.Fragment): Kodein {
    var parent = fragment.parentFragment
    while (parent != null) {
        if (parent is KodeinAware) return parent.kodein
        parent = parent.parentFragment
    }
    val activity = fragment.activity
        ?: throw IllegalStateException("closestKodein: fragment $fragment is not attached to an activity")
    return closestKodeinOfContext(fragment, activity)
}

private fun closestKodeinOfContext(thisRef: Any, start: Context): Kodein {
    var context: Context? = start
    while (context != null) {
        if (context !== thisRef && context is KodeinAware) return context.kodein
        context = (context as? ContextWrapper)?.baseContext
    }
    val application = start.applicationContext
    if (application !== thisRef && application is KodeinAware) return application.kodein
    throw IllegalStateException(
        "closestKodein: no KodeinAware found around ${thisRef.javaClass.name} (is the Application KodeinAware?)")
}
