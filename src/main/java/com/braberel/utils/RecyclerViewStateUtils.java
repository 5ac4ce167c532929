/*
 * Drives the LoadingFooter at the end of a list whose RecyclerView uses a
 * HeaderAndFooterRecyclerViewAdapter. With any other adapter, or none, every method does nothing
 * or returns Normal. The Activity overloads create and add the footer when none exists and then
 * scroll to the last position. The RecyclerView-only overloads just update a footer that is
 * already there, and state text defaults to "" where none is given.
 */
package com.braberel.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braberel.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.braberel.view.recyclerview.LoadingFooter;

public class RecyclerViewStateUtils {

	/**
	 * 设置Footer状态
	 * @param minListSize  列表内容不少于此数值时才有加载更多的功能
	 */
	public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int minListSize, LoadingFooter.State state, View.OnClickListener listener){
		// A null or finishing activity stops here, before any view is created with it.
		if(activity == null || activity.isFinishing()){
			return;
		}

		RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
		if(!(outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter)){
			return;
		}

		HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;

		// Short lists get no footer: with minListSize 10, a list of 8 inner items returns here,
		// while 10 go on.
		if(headerAndFooterRecyclerViewAdapter.getInnerAdapter().getItemCount() < minListSize){
			return;
		}

		if(headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0){
			// The footer is cast to LoadingFooter, so a footer of another view type would throw.
			LoadingFooter footerView = (LoadingFooter) headerAndFooterRecyclerViewAdapter.getFooterView();
			footerView.setState(state, "");
			// The retry listener is attached only for NetWorkError.
			if(state == LoadingFooter.State.NetWorkError){
				footerView.setOnClickListener(listener);
			}
			// Scrolls to the last position as counted by the wrapper, not by the inner adapter.
			recyclerView.scrollToPosition(headerAndFooterRecyclerViewAdapter.getItemCount() - 1);
		}else{
			// With no footer yet, a new one is built from the activity, given its state first,
			// then added.
			LoadingFooter footerView = new LoadingFooter(activity);
			footerView.setState(state, "");
			if(state == LoadingFooter.State.NetWorkError){
				footerView.setOnClickListener(listener);
			}
			headerAndFooterRecyclerViewAdapter.addFooterView(footerView);
			recyclerView.scrollToPosition(headerAndFooterRecyclerViewAdapter.getItemCount() - 1);
		}
	}

	//设置底部的状态显示文字
	public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int minListSize, LoadingFooter.State state, View.OnClickListener listener, String stateText){
		// Same checks and footer handling as the overload above, but the footer shows stateText
		// instead of an empty string.
		if(activity == null || activity.isFinishing()){
			return;
		}

		RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
		if(!(outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter)){
			return;
		}

		HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;

		if(headerAndFooterRecyclerViewAdapter.getInnerAdapter().getItemCount() < minListSize){
			return;
		}

		if(headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0){
			LoadingFooter footerView = (LoadingFooter) headerAndFooterRecyclerViewAdapter.getFooterView();
			footerView.setState(state, stateText);
			if(state == LoadingFooter.State.NetWorkError){
				footerView.setOnClickListener(listener);
			}
			recyclerView.scrollToPosition(headerAndFooterRecyclerViewAdapter.getItemCount() - 1);
		}else{
			LoadingFooter footerView = new LoadingFooter(activity);
			footerView.setState(state, stateText);
			if(state == LoadingFooter.State.NetWorkError){
				footerView.setOnClickListener(listener);
			}
			headerAndFooterRecyclerViewAdapter.addFooterView(footerView);
			recyclerView.scrollToPosition(headerAndFooterRecyclerViewAdapter.getItemCount() - 1);
		}
	}

	public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView){
		// Normal is returned when the adapter is not the wrapper or has no footer.
		LoadingFooter.State state = LoadingFooter.State.Normal;
		RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
		if(outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter){
			HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
			if(headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0){
				LoadingFooter footerView = (LoadingFooter) headerAndFooterRecyclerViewAdapter.getFooterView();
				state = footerView.getState();
				return state;
			}
		}
		return state;
	}

	/**
	 * 设置Footer状态
	 */
	public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state){
		// Never creates a footer and has no list-size check, so without an existing footer the
		// call does nothing.
		RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
		if(outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter){
			HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
			if(headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0){
				LoadingFooter footerView = (LoadingFooter) headerAndFooterRecyclerViewAdapter.getFooterView();
				footerView.setState(state, "");
			}
		}
	}

	//设置底部的状态显示文字
	public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state,String stateText){
		// Text variant of the method above, with the same rule that only an existing footer
		// changes.
		RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
		if(outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter){
			HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
			if(headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0){
				LoadingFooter footerView = (LoadingFooter) headerAndFooterRecyclerViewAdapter.getFooterView();
				footerView.setState(state, stateText);
			}
		}
	}

}
