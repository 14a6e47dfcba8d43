package com.milerix.sdk.controller

import androidx.annotation.Keep
import app.ads.PaywallError
import app.ads.XsError

/**
 * Enum chứ các lỗi có thể trả về khi làm việc với Google Play Billing Library.
 */
@Keep
enum class XsBillingError(
  public val errorCode: Int,
  public val errorMessage: String
) {
  /**
   * Không tìm thấy sản phẩm trong Google Play.
   */
  CANNOT_FIND_PRODUCT(1001, "Cannot find product id"),

  /**
   * Token nhận về từ dữ liệu giao dịch không tìm thấy.
   */
  TOKEN_NULL(1002, "Product token == null"),

  /**
   * Mở Paywall thất bại
   * @see IXsManager.displayXsPaywall
   */
  SHOW_PAYWALL_FAILED(1003, "Show paywall failed"),

  /**
   * Người dùng huỷ giao dịch.
   */
  USER_CANCELED(1004, "Billing canceled");

  /**
   * Chuyển [XsBillingError] thành một [XsPaywallResult].
   * @return [PaywallError]
   */
  public fun asPaywallError(): XsPaywallResult {
    // Every constant maps to a new PaywallError. errorCode and errorMessage are not passed on.
    return PaywallError()
  }

  /**
   * Chuyển [XsBillingError] thành một [XsBillingResult].
   * @return [XsError]
   */
  public fun asXsError(): XsBillingResult {
    // Likewise, the XsError carries neither errorCode nor errorMessage.
    return XsError()
  }
}
