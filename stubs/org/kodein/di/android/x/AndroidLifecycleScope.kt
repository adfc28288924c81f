// Stand-in for the Kodein-DI AndroidX module (kodein-di-framework-android-x 6.5.5, not served by the
// registry): a scope keyed by a LifecycleOwner (activity or fragment). Each owner gets its own registry of
// scoped instances, cleared and forgotten when the owner is destroyed. Built on the real Kodein-DI core.
package org.kodein.di.android.x

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.kodein.di.bindings.Scope
import org.kodein.di.bindings.ScopeRegistry
import org.kodein.di.bindings.StandardScopeRegistry

open class AndroidLifecycleScope private constructor(
    private val newRegistry: () -> ScopeRegistry
) : Scope<LifecycleOwner> {

    /** The usual scope: any number of scoped instances per owner. */
    companion object multiItem : AndroidLifecycleScope(::StandardScopeRegistry)

    private val registries = HashMap<LifecycleOwner, ScopeRegistry>()

    override fun getRegistry(context: LifecycleOwner): ScopeRegistry {
        synchronized(registries) {
            registries[context]?.let { return it }
            val registry = newRegistry()
            // An owner that is already destroyed gets no destroy event: its instances are not kept.
            if (context.lifecycle.currentState == Lifecycle.State.DESTROYED) return registry
            registries[context] = registry
            context.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        synchronized(registries) { registries.remove(context) }
                        registry.clear()
                    }
                }
            })
            return registry
        }
    }
}
