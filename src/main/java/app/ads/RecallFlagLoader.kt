/*
 * Fills both refs from the scene config on IO; a null enable flag counts as off.
 */
package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

// 读取场景配置中的 recall 标志和开关
suspend fun loadRecallFlags(sceneID: String, isRecall: Ref.BooleanRef, isEnable: Ref.BooleanRef) {
    withContext(Dispatchers.IO) {
        val c = ConfigVersion.getConfig(sceneID)
        isRecall.element = c.value == "recall"
        isEnable.element = c.enable ?: false
    }
}
