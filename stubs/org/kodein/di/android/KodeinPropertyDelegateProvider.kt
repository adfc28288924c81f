// Stand-in for the Kodein-DI Android module (kodein-di-framework-android-core 6.5.5, not served by the
// registry): the delegate provider returned by closestKodein(). It resolves the container lazily, from the
// object the property lives in, on first read. Built on the real Kodein-DI core.
package org.kodein.di.android

import org.kodein.di.Kodein
import kotlin.reflect.KProperty

interface KodeinPropertyDelegateProvider<in T> {
    operator fun provideDelegate(thisRef: T, property: KProperty<*>?): Lazy<Kodein>
}
