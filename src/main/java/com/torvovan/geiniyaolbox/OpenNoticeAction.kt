package com.torvovan.geiniyaolbox

import android.content.Context
import android.content.Intent

/**
 * 打开通知页面 Action
 * 
 * 启动 NoticeActivity。
 * 
 * @param context 上下文
 */
class OpenNoticeAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        // Explicit intent for NoticeActivity, with no extras or flags.
        val intent = Intent(context, NoticeActivity::class.java)
        context.startActivity(intent)
    }
}
