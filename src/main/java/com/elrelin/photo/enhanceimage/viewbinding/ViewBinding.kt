package com.elrelin.photo.enhanceimage.viewbinding

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The fragment's view binding, made by [viewBinder] on first read after the view exists and dropped
 * just after the view is destroyed. Reading it while the fragment has no view throws.
 */
class FragmentViewBindingProperty<F : Fragment, T : ViewBinding>(
    private val viewBinder: (F) -> T
) : ReadOnlyProperty<F, T> {
    private var viewBinding: T? = null

    override fun getValue(thisRef: F, property: KProperty<*>): T {
        viewBinding?.let { return it }
        val binding = viewBinder(thisRef)
        thisRef.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            // Posted: the fragment's onDestroyView, which runs after this event, still reads the binding.
            if (event == Lifecycle.Event.ON_DESTROY) Handler(Looper.getMainLooper()).post { if (viewBinding === binding) viewBinding = null }
        })
        viewBinding = binding
        return binding
    }
}

/** `val binding by viewBinding(Binder)`; from Java `ViewBindingKt.viewBinding(this, Binder.INSTANCE)`. */
fun <F : Fragment, T : ViewBinding> F.viewBinding(viewBinder: (F) -> T): FragmentViewBindingProperty<F, T> =
    FragmentViewBindingProperty(viewBinder)
