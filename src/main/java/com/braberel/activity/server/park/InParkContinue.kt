/*
 * Receiver of a continuePark request that carries one ParkingData item.
 */
package com.braberel.activity.server.park

import com.braberel.activity.server.park.di.ParkingData

interface InParkContinue {
    fun continuePark(item:ParkingData)
}
