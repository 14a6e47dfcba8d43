package com.milerix.sdk.controller

import android.app.Activity
import android.os.Bundle
import androidx.annotation.Keep
import com.google.firebase.analytics.ParametersBuilder
import com.milerix.sdk.model.XsProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Quản lý quảng cáo, thanh toán, cấu hình và các sự kiện khác trong module.
 */
@Keep
interface IXsManager {

  /**
   * Trạng thái online.
   * @return [Flow]
   */
  fun isOnline(): Flow<Boolean>

  /**
   * Trạng thái quảng cáo đang được tải hay không
   * @return [StateFlow]
   */
  fun isLoadingAd(): StateFlow<Boolean>

  /**
   * Trạng thái người dùng đã mua các IAP hay chưa
   * @return [StateFlow]
   */
  fun isUserIapFlow(): StateFlow<Boolean>

  /**
   * Trạng thái người dùng đã mua các IAP hay chưa
   */
  fun isUserIAP(): Boolean

  /**
   * Khởi tạo manager: thu thập consent của người dùng và khởi tạo Admob khi được phép.
   */
  suspend fun initialize(activity: Activity)

  /**
   * Kiểm tra xem ô quảng cáo admob có thể hiển thị được không dựa vào [isUserIAP]
   * @return Trả về true nếu cho phép hiển thị, false nếu không
   */
  fun isAdmobAvailable(): Boolean

  /**
   * Hiển thị paywall.
   * @param [activity] Activity để mở paywall.
   * @param [placementId] Key để lấy dữ liệu về paywall.
   * @param [locale] Tên quốc gia đang sử dụng ứng dụng (chuỗi 2 kí tự Ví dụ đối với tiếng Anh: "en"
   * ; có thể lấy từ biến `Locale.current.language`).
   * @return Trả về [Flow] các [XsPaywallResult].
   */
  fun displayXsPaywall(
    activity: Activity,
    placementId: String,
    locale: String
  ): Flow<XsPaywallResult>

  /**
   * Lấy giá trị kiểu Boolean từ Firebase Remote Config dựa vào key
   * @param [key] Key để lấy dữ liệu về cấu hình từ Firebase Remote Config.
   * @return Trả về giá trị Boolean dựa vào key, nếu không tìm thấy sẽ trả về false
   */
  fun getBooleanConfig(key: String): Boolean

  /**
   * Lấy giá trị kiểu String từ Firebase Remote Config dựa vào key
   * @param [key] Key để lấy dữ liệu về cấu hình từ Firebase Remote Config.
   * @return Trả về giá trị kiểu String dựa vào key, nếu không tìm thấy sẽ trả
   * về một string rỗng
   */
  fun getStringConfig(key: String): String

  /**
   * Lấy giá trị kiểu Double từ Firebase Remote Config dựa vào key
   * @param [key] Key để lấy dữ liệu về cấu hình từ Firebase Remote Config.
   * @return Trả về giá trị kiểu Double dựa vào key, nếu không tìm thấy sẽ trả
   * về 0.00
   */
  fun getDoubleConfig(key: String): Double

  /**
   * Lấy giá trị kiểu Long từ Firebase Remote Config dựa vào key
   * @param [key] Key để lấy dữ liệu về cấu hình từ Firebase Remote Config.
   * @return Trả về giá trị kiểu Long dựa vào key, nếu không tìm thấy sẽ trả
   * về 0
   */
  fun getLongConfig(key: String): Long

  /**
   * Ghi nhận sự kiện lên Firebase.
   * @param [key] Tên sự kiện.
   * @param [block] Lambda dùng để điền giá trị sự kiện (nếu có).
   */
  fun logEvent(
    key: String,
    block: ParametersBuilder.() -> Unit
  )

  /**
   * Ghi nhận sự kiện lên Firebase.
   * @param [key] Tên sự kiện.
   * @param [bundle] Giá trị sự kiện dưới dạng Bundle.
   */
  fun logEventBundle(
    key: String,
    bundle: Bundle
  )

  /**
   * Tải quảng cáo Interstitial nếu Admob khả dụng ([isAdmobAvailable]).
   * @param adName Tên vị trí quảng cáo.
   */
  fun loadInterAd(adName: String)

  /**
   * Hiển thị quảng cáo loại Open Ad.
   * @param activity Activity dùng để hiển thị quảng cáo.
   * @return [Flow] trạng thái hiển thị quảng cáo [XsShowAdState].
   */
  fun showOpenAd(activity: Activity): Flow<XsShowAdState>

  /**
   * Hiển thị quảng cáo loại Interstitial Ad.
   * @param activity Activity dùng để hiển thị quảng cáo.
   * @param adName Tên kiểu placement muốn show quảng cáo.
   *
   * @return [Flow] trạng thái hiển thị quảng cáo [XsShowAdState].
   */
  fun showInterAd(
    activity: Activity,
    adName: String
  ): Flow<XsShowAdState>

  /**
   * Lấy thông tin một sản phẩm IAP theo id.
   * @param [idPurchase] id của IAP.
   * @return Thông tin của sản phẩm dưới dạng [XsProduct].
   */
  suspend fun getPurchaseProduct(idPurchase: String): XsProduct

  /**
   * Lấy thông tin một sản phẩm subscription theo id.
   * @param [idSub] id của subscription.
   * @return Thông tin của sản phẩm dưới dạng [XsProduct].
   */
  suspend fun getSubProduct(idSub: String): XsProduct

  /**
   * Mua một sản phẩm một lần (IAP-InApp Purchase)
   * @param [productId] id của sản phẩm.
   * @return Kết quả giao dịch dưới dạng [XsBillingResult].
   */
  suspend fun purchase(
    activity: Activity,
    productId: String
  ): XsBillingResult

  /**
   * Đăng ký subscription.
   * @param [productId] id của sản phẩm.
   * @return Kết quả giao dịch dưới dạng [XsBillingResult].
   */
  suspend fun subscribe(
    activity: Activity,
    productId: String
  ): XsBillingResult

  /**
   * Kiểm tra người dùng đã đăng ký subscription này hay chưa.
   * @param [idSub] id của sản phẩm.
   * @return <br>
   *  + True nếu người dùng đã đăng ký <br>
   *  + False nếu không
   */
  suspend fun isProductSubscribed(idSub: String): Boolean

  /**
   * Kiểm tra người dùng đã mua sản phẩm này hay chưa. <br>
   * @param idPurchase id của một sản phẩm
   * @return <br>
   * + True nếu người dùng đã mua sản phẩm <br>
   * + False nếu không
   */
  suspend fun isProductPurchased(idPurchase: String): Boolean
}
