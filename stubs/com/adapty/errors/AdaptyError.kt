// Stand-in for the Adapty SDK (not served): nothing can be bought here; the profile owns nothing and no paywall can be fetched.
package com.adapty.errors

/**
 * Carries only a message here, unlike Adapty's error, which also has an error code and an original
 * cause.
 */
class AdaptyError(override val message: String) : Exception(message)
