/*
 * Base activity that builds its view from a ViewBinding supplied by the subclass, records the
 * display size, and swaps fragments into a container. onCreate calls inflateLayout once and sets
 * the binding's root as the content view.
 */
package com.ae.aesporttv.base

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.extensions.transact

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate, so it may not be read before super.onCreate has run.
     */
    lateinit var binding: VB

    abstract fun inflateLayout(layoutInflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapters size their rows from the display size kept in UserDataManager.
        UserDataManager.displayWidth = resources.displayMetrics.widthPixels
        UserDataManager.displayHeight = resources.displayMetrics.heightPixels
        binding = inflateLayout(layoutInflater)
        setContentView(binding.root)
    }

    fun replaceFragmentInActivity(fragment: Fragment, frameId: Int) {
        supportFragmentManager.transact {
            replace(frameId, fragment)
        }
    }

    /**
     * Member extension, usable only inside BaseActivity subclasses. For example, "Saved".toast()
     * shows a short toast with the activity as its context.
     */
    fun String.toast() {
        Toast.makeText(this@BaseActivity, this, Toast.LENGTH_SHORT).show()
    }
}
