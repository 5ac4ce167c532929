package com.braberel.activity.server.park.di

import java.io.Serializable

/**
 * 停车缴费的支付
 */
data class ParkOrderData (

    /** 订单编号  */
    val serialNumber:String = "",
    /** 套餐名  */
    val timeTag:String = "",
    /** 订单开始时间  */
    val startTime:String = "",
    /** 订单结束时间  */
    val endTime:String = "",
    /** 套餐价格 单位分  */
    val purchasePrice:String = "",
    /** 过期续费时的月份  */
    val suitType:Int = 0,
    /** 购买套餐的时长  */
    val purchaseCount:Int = 0,
    /** 订单状态 已支付,	WAIT_PAY, PAID, REFUNDING,REFUNDED  */
    val status:String = "",
    /** 订单id  */
    val id:String = "",

    /** 支付方式 */
    val payCategory:String = "",
    /** 订单费用 单位分 */
    val orderMoney:String = "",
    /** 支付类型 */
    val payType:ArrayList<Int> = arrayListOf()

):Serializable
