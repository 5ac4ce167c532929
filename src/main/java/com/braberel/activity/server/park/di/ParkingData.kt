/*
 * Derives display and state information from parking records and orders. The integer status maps
 * to a ParkStatusMenu, which decides whether a record counts as connectable, and an order's
 * suitType picks a localized price format. Each extension function also has a top-level twin under
 * a JvmName, so Java callers can use static-style calls.
 */
package com.braberel.activity.server.park.di

import com.braberel.R
import com.belvabex.common.utils.AppUtils
import java.io.Serializable

/**
 * 车牌数据实体
 */
data class ParkingData(

    /** 社区名称  */
    val communityName: String = "",

    /** 卡号ID，不为空 */
    val cardNum: String = "",

    /** 开始时间  */
    val startTime: String = "",

    /** 套餐名称  */
    val zoneName: String = "",

    /** 结束时间  */
    val endTime: String = "",

    /** 计费时间  */
    val timeTag: String = "",

    /** 有效状态  */
    val expiredDays: Int = -1,

    /** 套餐类型：  包月包季，按月续费，按次停车 */
    val rentType: String = "",

    /** 绑定哪个房间,不为空  */
    val roomNumName: String = "",

    /** 车牌号码队列 当套餐为包月套餐时（周期性套餐），需要和房屋进行绑定，  */
    val carNumList: MutableList<String> = arrayListOf(),

    /** 缴费记录ID，不为空 */
    val id: String = "",

    /** 停车套餐状态（包月套餐使用）。 过期, 正常使用, 入驻  */
    val status: Int = -1,

    /** 车牌修改次数 周期性车牌修改次数  */
    val carNumEditDays: String = ""
): Serializable {

    /**
     * True only for Normal or Past status; an unmatched code maps to NONE and gives false.
     */
    val canConnect: Boolean
        get() {
            val menus = mutableListOf(ParkStatusMenu.Normal,ParkStatusMenu.Past)
            return menus.contains(getStatusMenu(this))
        }

    //    开始时间到结束时间
    val timeSpace: String
        get() {
            // startTime and endTime fill the format string's placeholders in that order.
            val format: String = AppUtils.getStrByResId(R.string.time_to_time1)
            return String.format(format, startTime, endTime)
        }
}

/**
 * Any status code that matches none of the four entries, including the default -1, yields NONE.
 */
fun ParkingData.getStatusMenu(): ParkStatusMenu {
    return when (status) {
        ParkStatusMenu.Normal.statusCode -> ParkStatusMenu.Normal
        ParkStatusMenu.Close.statusCode ->  ParkStatusMenu.Close
        ParkStatusMenu.Past.statusCode ->  ParkStatusMenu.Past
        ParkStatusMenu.UnOpen.statusCode -> ParkStatusMenu.UnOpen
        else ->   ParkStatusMenu.NONE
    }
}

@JvmName("statusMenuOf")
fun getStatusMenu(parkingData: ParkingData): ParkStatusMenu = parkingData.getStatusMenu()

/**
 *是否停车区域 ("2"："停车区域")
 */
fun ParkingData.isParkArea():Boolean{return rentType == "2"}

/**
 * suitType 1 uses the month format and 2 uses the year format, each with price then count as
 * arguments; any other value gives an empty string.
 */
fun ParkOrderData.getUnitPrice() = when (suitType) {
    1 -> AppUtils.getAppContext().getString(R.string.renting_price_unit_month1).format(purchasePrice, purchaseCount)
    2 -> AppUtils.getAppContext().getString(R.string.renting_price_unit_year1).format(purchasePrice, purchaseCount)
    else -> ""
}

@JvmName("unitPriceOf")
fun getUnitPrice(parkOrderData: ParkOrderData) = parkOrderData.getUnitPrice()

/**
 * True only when status is exactly "1"; any other status string gives false.
 */
fun ParkOrderData.whitPay() = status == "1"

@JvmName("whitPayOf")
fun whitPay(parkOrderData: ParkOrderData) = parkOrderData.whitPay()
