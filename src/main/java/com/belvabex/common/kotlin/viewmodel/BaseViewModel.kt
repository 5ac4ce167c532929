/*
 * Base view model that turns network error callbacks into LiveData updates, so screens can observe
 * failures without handling them per request.
 */
package com.belvabex.common.kotlin.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

abstract class BaseViewModel : ViewModel() {
    var defaultError: MutableLiveData<BaseResp> = MutableLiveData()
    var defaultInterceptedData: MutableLiveData<BaseResp> = MutableLiveData()

    /**
     * Each call builds a new consumer; passing null for an argument drops that kind of result,
     * while leaving it out routes it to the shared default LiveData, whose value must be set on
     * the main thread.
     */
    fun handlerError(error: MutableLiveData<BaseResp>? = defaultError,
                     interceptor: MutableLiveData<BaseResp>? = defaultInterceptedData): ErrorConsumer {
        return object : ErrorConsumer() {
            override fun onIntercepted(result: BaseResp?) {
                interceptor?.value = result
            }

            override fun onError(result: BaseResp?) {
                error?.value = result
            }

        }
    }
}
