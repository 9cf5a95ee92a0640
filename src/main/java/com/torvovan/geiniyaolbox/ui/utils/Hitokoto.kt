/*
 * Returns a random line from a fixed list of five quotes; each call picks independently, so the
 * same line can repeat.
 */
package com.torvovan.geiniyaolbox.ui.utils

/**
 * 一言：从内置的短句中随机取一句。
 */
object Hitokoto {
    private val quotes = listOf(
        "千里之行，始于足下。",
        "不积跬步，无以至千里。",
        "学而不思则罔，思而不学则殆。",
        "路漫漫其修远兮，吾将上下而求索。",
        "知之为知之，不知为不知，是知也。"
    )

    fun random(): String = quotes.random()
}
