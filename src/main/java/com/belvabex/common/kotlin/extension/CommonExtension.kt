package com.belvabex.common.kotlin.extension

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import cn.com.uama.retrofitmanager.rx.ApiStatusException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.reflect.KClass

/**
 * Helpers for the Kotlin screens: server answers in Rx chains, LiveData observing, view visibility.
 */

/** Runs the call off the main thread and hands its answer back on the main thread. */
private fun <T : BaseResp> Observable<T>.onMain(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** An answer whose status is not "100" ends the chain with an ApiStatusException carrying it. */
private fun <T : BaseResp> T.checked(): T {
    if (AdvancedRetrofitHelper.SUCCESS_STATUS != status) {
        throw ApiStatusException(this)
    }
    return this
}

/** The data of a successful answer; a successful answer without data ends the chain as refused. */
fun <T> Observable<SimpleResp<T>>.trans(): Observable<T> =
        onMain().map { resp ->
            resp.checked().data ?: throw ApiStatusException(resp)
        }

/** The list of a successful answer (empty when the answer has none), as a List or MutableList. */
@Suppress("UNCHECKED_CAST")
fun <T, L : List<T>> Observable<SimpleListResp<T>>.listTrans(): Observable<L> =
        onMain().map { resp ->
            (resp.checked().data?.toMutableList() ?: mutableListOf()) as L
        }

/** The page of a successful answer; a successful answer without a page ends the chain as refused. */
fun <T> Observable<SimplePagedListResp<T>>.pagedListTrans(): Observable<PagedBean<T>> =
        onMain().map { resp ->
            resp.checked().data ?: throw ApiStatusException(resp)
        }

/** The answer itself, when successful. */
fun Observable<BaseResp>.transBaseResp(): Observable<BaseResp> =
        onMain().map { resp -> resp.checked() }

/** The answer itself, when successful. */
fun Observable<BaseResp>.inn(): Observable<BaseResp> = transBaseResp()

/** Calls body with each value the LiveData takes while this owner is active. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T?) -> Unit) {
    liveData.observe(this, Observer(body))
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Visible when show, else gone. */
fun View.dealVisible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** The last part of a path or address (after the last '/'); empty for none. */
fun String?.getFileName(): String = this?.substringAfterLast('/') ?: ""

fun String?.isOEmpty(): Boolean = this == null || this.isEmpty()

@JvmName("isOEmptyOf")
fun isOEmpty(str: String?): Boolean = str.isOEmpty()

fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()

/** Opens the activity of the given class. */
fun Fragment.start(activity: KClass<out Activity>) {
    startActivity(Intent(context, activity.java))
}

/** Calls body with each value the LiveData takes while owner is active. */
@JvmName("observeOn")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T?) -> Unit) {
    owner.observe(liveData, body)
}
