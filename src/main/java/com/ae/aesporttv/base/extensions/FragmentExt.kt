/*
 * Commits fragment transactions and lazily resolves Koin view models whose owner is the hosting
 * BaseActivity, so they are kept in that activity's ViewModelStore rather than the fragment's.
 */
package com.ae.aesporttv.base.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import com.ae.aesporttv.base.BaseActivity
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * commitAllowingStateLoss does not throw after onSaveInstanceState, but a commit made then can be
 * lost when state is restored.
 */
inline fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) {
    beginTransaction().apply {
        action()
    }.commitAllowingStateLoss()
}

inline fun <reified T : ViewModel> appViewModel(
    activity: BaseActivity<*>,
    qualifier: Qualifier? = null,
    noinline state: (() -> Bundle)? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    GlobalContext.get().getViewModel(
        qualifier = qualifier,
        state = state,
        owner = {
            ViewModelOwner.from(activity, null)
        },
        clazz = T::class,
        parameters = parameters
    )
}

inline fun <reified T : ViewModel> Fragment.appViewModel(
    qualifier: Qualifier? = null,
    noinline state: (() -> Bundle)? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // Resolved on first access; reading it before the fragment is attached, or under a host that
    // is not a BaseActivity, fails at the cast.
    GlobalContext.get().getViewModel(
        qualifier = qualifier,
        state = state,
        owner = {
            ViewModelOwner.from(activity as BaseActivity<*>, null)
        },
        clazz = T::class,
        parameters = parameters
    )
}
