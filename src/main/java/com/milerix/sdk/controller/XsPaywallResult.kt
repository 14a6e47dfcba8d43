package com.milerix.sdk.controller

import androidx.annotation.Keep

/**
 * Interface cho một kết quả chung của việc hiển thị một paywall.
 */
@Keep
interface XsPaywallResult
