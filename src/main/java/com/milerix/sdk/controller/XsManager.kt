/*
 * Exposes one shared IXsManager, built on first access.
 */
package com.milerix.sdk.controller

val XsManager: IXsManager by lazy { XsManagerImpl() }
