package com.milerix.sdk.controller

import androidx.annotation.Keep

/**
 * Interface mô tả trạng thái hiển thị một quảng cáo.
 */
@Keep
interface XsShowAdState
