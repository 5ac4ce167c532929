/*
 * Pairs each card status with an integer statusCode, with NONE using -1.
 */
package com.braberel.activity.server.park.di

/**
 * 停车卡状态（ParkingData.status）：正常使用、关闭、过期、未开通；其他值为 NONE。
 */
enum class ParkStatusMenu(val statusCode: Int) {
    Normal(1),
    Close(2),
    Past(3),
    UnOpen(4),
    NONE(-1)
}
