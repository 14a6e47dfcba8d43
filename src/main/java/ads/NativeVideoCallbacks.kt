/*
 * Alias that gives callbacks.VideoCallbacks a name in the ads package.
 */
package ads

typealias NativeVideoCallbacks = callbacks.VideoCallbacks
