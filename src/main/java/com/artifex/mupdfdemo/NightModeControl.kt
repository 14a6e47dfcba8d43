/*
 * One shared night mode flag, starting false, readable and writable anywhere.
 */
package com.artifex.mupdfdemo

object NightModeControl {
    var enableNightMode: Boolean = false
}
