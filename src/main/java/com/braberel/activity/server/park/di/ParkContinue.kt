/*
 * Holds the details of a parking rental being continued (plates, period, card, rent type, slot and
 * package fields) and rebuilds the bean objects other code expects from them. getCarParkSuitVBean
 * copies the package fields into a new CarParkSuitVBean, and getParkAddressInfo and getParkingArea
 * each call it, so each bean they return gets its own suit object.
 */
package com.braberel.activity.server.park.di

import com.braberel.domain.CarParkSlotVBean
import com.braberel.domain.CarParkSuitVBean
import com.braberel.domain.ParkingCarAddressBean
import com.braberel.domain.ParkingCarAreaBean
import java.io.Serializable

data class ParkContinue(
        val carNumList: List<String> = ArrayList(),
        val startTime:String = "",
        val endTime:String="",
        val cardId:String ="",
        val rentType: String = "",

        val roomNumId:String="",
        val zoneName:String="",
        val suitId:String="",
        val suitType:Int=0,
        val roomNumName:String="",
        val price:String=""
) : Serializable{

    fun getCarParkSuitVBean():CarParkSuitVBean{
            val carParkSuitV = CarParkSuitVBean()
            carParkSuitV.id = this.suitId
            carParkSuitV.price = this.price
            carParkSuitV.suitType = this.suitType
            carParkSuitV.zoneName = this.zoneName
            return carParkSuitV

    }
    fun getParkAddressInfo(): ParkingCarAddressBean{
            var carParkSuitV: ParkingCarAddressBean = ParkingCarAddressBean();
            // The slot bean is created before its fields are set, so the nested assignments below
            // have an object to write to.
            carParkSuitV.carParkSlotV = CarParkSlotVBean();
            carParkSuitV.carParkSlotV.roomNumId = this.roomNumId;
            carParkSuitV.carParkSlotV.roomNumName = this.roomNumName;
            carParkSuitV.carParkSuitV = getCarParkSuitVBean();
            return carParkSuitV;
    }
    fun getParkingArea():ParkingCarAreaBean{
        var parkingCarAreaBean=ParkingCarAreaBean();
        parkingCarAreaBean.carParkSuitV=getCarParkSuitVBean()
        return parkingCarAreaBean;

    }
}
