package com.milerix.sdk.controller

import androidx.annotation.Keep

/**
 * Interface mô tả một kết quả chung của một giao dịch mua bên trong billing.
 */
@Keep
interface XsBillingResult
