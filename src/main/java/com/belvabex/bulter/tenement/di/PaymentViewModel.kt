/*
 * Holds the bottom payment bar's data in LiveData, shared by views that obtain this view model.
 */
package com.belvabex.bulter.tenement.di

import android.arch.lifecycle.MutableLiveData
import com.belvabex.bulter.tenement.bean.BottomPayViewData
import com.belvabex.common.kotlin.viewmodel.BaseViewModel

class PaymentViewModel :BaseViewModel(){
    //bottomData 底部支付view展示的数据对象
    var bottomData:MutableLiveData<BottomPayViewData> = MutableLiveData()
}
