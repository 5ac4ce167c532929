/*
 * Receiver of a goParkDetail request that carries one ParkingData item.
 */
package com.braberel.activity.server.park

import com.braberel.activity.server.park.di.ParkingData

interface InParkDetail {
    fun goParkDetail(item:ParkingData)
}
