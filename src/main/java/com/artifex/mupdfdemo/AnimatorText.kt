/*
 * Plays the animator set from the info animator resource on a view, making the view visible when
 * the animation starts and hiding it with GONE when it ends, so the view shows only for one run.
 * The second overload also shows or hides the view's icon child before starting, and always hides
 * that icon at the end.
 */
package com.artifex.mupdfdemo

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children

object AnimatorText {
    /**
     * Each call inflates a fresh AnimatorSet, so repeated calls run separate sets on the same
     * view; a cancelled run does nothing in this listener.
     */
    fun animate(activity: Activity?, view: View?) {
        val set = AnimatorInflater.loadAnimator(activity, R.animator.info) as AnimatorSet
        set.setTarget(view)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                view?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                view?.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        set.start()
    }

    /**
     * A two-argument call resolves to the overload above, because Kotlin prefers the candidate
     * that needs no default value, so showIcon only matters when it is passed.
     */
    fun animate(activity: Activity?, view: View?, showIcon: Boolean = false) {
        val set = AnimatorInflater.loadAnimator(activity, R.animator.info) as AnimatorSet
        // The first ImageView child of the view is treated as its icon
        var imgIcon: View? = null
        // A view that is not a ViewGroup, or that has no ImageView child, leaves imgIcon null, and
        // every icon step is then skipped.
        if (view is ViewGroup) {
            for(child in view.children){
                if (child is ImageView){
                    imgIcon = child
                    break
                }
            }
        }
        if (showIcon) {
            imgIcon?.visibility = View.VISIBLE
        }else{
            imgIcon?.visibility = View.GONE
        }
        set.setTarget(view)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                view?.visibility = View.VISIBLE

            }

            override fun onAnimationEnd(animation: Animator) {
                view?.visibility = View.GONE
                imgIcon?.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        set.start()
    }
}
