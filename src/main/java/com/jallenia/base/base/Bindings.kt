/*
 * Builds a page's data binding by reflection from its type arguments, so page bases need no
 * per-layout binding code.
 */
package com.jallenia.base.base

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

/**
 * Creates the binding named by the owner's type argument: the layout's `XBinding`, built by its
 * generated-style `XBindingImpl(DataBindingComponent?, View)`.
 */
@Suppress("UNCHECKED_CAST")
internal fun <DB : ViewDataBinding> bindLayout(owner: Any, root: View): DB {
    // Walks from the owner's class up its superclasses and takes the first type argument that is a
    // ViewDataBinding class. For example, a page declared with ActivityMainBinding yields that
    // class. If none is found, first throws NoSuchElementException.
    val type = generateSequence<Class<*>>(owner.javaClass) { it.superclass }
        .mapNotNull { it.genericSuperclass as? ParameterizedType }
        .flatMap { it.actualTypeArguments.asSequence() }
        .filterIsInstance<Class<*>>()
        .first { ViewDataBinding::class.java.isAssignableFrom(it) }
    // An abstract binding is swapped for the class of the same name plus Impl, so
    // ActivityMainBinding becomes ActivityMainBindingImpl.
    val impl = if (Modifier.isAbstract(type.modifiers)) Class.forName(type.name + "Impl") else type
    return impl.getConstructor(DataBindingComponent::class.java, View::class.java)
        .newInstance(null, root) as DB
}
