/*
 * Builds a fixed table that tells the greenrobot EventBus library which methods of each screen
 * class receive which event types, and on which thread. The static initializer fills a map from
 * subscriber class to its method descriptions once, when the class is first loaded. After that the
 * table is only read, through getSubscriberInfo, which EventBus calls when an object of one of
 * these classes registers. The methods come from this table rather than from a reflective scan for
 * annotated methods.
 */
package com.belvabex.xflc;

import com.braberel.activity.business.ProductSelfAddressEvent;
import com.braberel.activity.business.UpdateRedPacketEvent;
import com.braberel.activity.business.paytype.PayTypeChecked;
import com.braberel.activity.business.product.sku.GroupOrderGoodsInfo;
import com.braberel.activity.business.product.sku.RefreshProductDetailEvent;
import com.braberel.activity.business.product.sku.event.GroupJoinEvent;
import com.braberel.activity.business.product.sku.event.OpenBucketEvent;
import com.braberel.activity.business.product.sku.event.ProductEvent;
import com.braberel.activity.business.product.sku.event.SkuSelectEvent;
import com.braberel.activity.business.redpacket.RedPacketEvent;
import com.belvabex.common.activity.CropImageEvent;
import com.belvabex.common.business.BusinessValueEvent;
import com.belvabex.common.event.ActivityQREvent;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.event.RefreshHomeEvent;
import com.belvabex.common.event.SelectLocationEvent;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.event.ShopCartEvent;
import com.belvabex.common.utils.RouterInitEvent;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;
import com.belvabex.xflc.main.scan.QRCodeEvent;
import com.belvabex.xflc.message.bus.UpdateNumEvent;
import com.belvabex.xflc.order.event.OrderSelectMemberEvent;
import com.belvabex.xflc.order.event.OrderSelectedMemberEvent;
import com.belvabex.xflc.voice.event.ChooseImageEvent;
import com.belvabex.xflc.voice.event.CommitEvent;
import com.belvabex.xflc.voice.event.ServiceEvent;
import com.belvabex.xflc.voice.event.ShowReportItemEvent;
import com.belvabex.xflc.voice.event.SpeechDoneEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Every instance reads the same static table, so an instance holds no state of its own and any
 * number of them behave the same.
 */
public class XFLCEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keys are exact runtime classes, each mapped to its list of handler descriptions. Java
     * finishes class initialization before any thread can use the class, so concurrent reads after
     * that see the complete table even though HashMap itself is unsynchronized.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map has to exist before the putIndex calls below, because each one writes into it.
        // Created later, the first putIndex would throw a NullPointerException and class
        // initialization would fail.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag tells EventBus to also look at the superclass of this class for handlers.
        // Each method entry is later matched by its exact name and single parameter type, so
        // renaming a handler or changing its parameter without editing this entry makes
        // registration fail.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.server.give.GiveOthersConfirmActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventInvoice", com.belvabex.common.event.EventUtils.InvoiceEvent.class, ThreadMode.MAIN),
        }));

        // Five entries, each for a different event type, all delivered on the Android main thread.
        // The InvoiceEvent entry duplicates the one above, so one posted InvoiceEvent reaches both
        // activities if both are registered.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.ProductConfirmActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("chooseSelfAddress", ProductSelfAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updatePayTypeChecked", PayTypeChecked.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateRedPacketInfo", RedPacketEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSelectAddress", SelectReceiverAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventInvoice", com.belvabex.common.event.EventUtils.InvoiceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.location.MineAddressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.EditMyReceiverAddressEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.OnlineShoppingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataUpdateEvent", UpdateRedPacketEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.product.sku.SkuProductDetailTopFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("setToggleLayoutParams", ProductEvent.SetToggleLayoutParamsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("joinGroup", GroupJoinEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.voice.AssistantMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", ServiceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.address.SelectLocationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("setLocationArea", SelectLocationEvent.class, ThreadMode.MAIN),
        }));

        // Both entries share the name onDataEvent. They are overloads told apart only by their
        // parameter type, so each event type is routed to its own overload.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.order.MyOrderDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataEvent", EventUtils.MyOrderDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataEvent", OrderSelectedMemberEvent.class, ThreadMode.MAIN),
        }));

        // Four overloads of onMessageEvent, one for each event type, all run on the main thread.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.voice.AssistantOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", ShowReportItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", ChooseImageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", SpeechDoneEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", CommitEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.product.sku.SkuProductShoppingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleSkuSelectEvent", SkuSelectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateGroupOrderGoodsInfo", GroupOrderGoodsInfo.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.server.headhunter.AddJobInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ChooseDataChange", com.belvabex.common.event.StringListSelectEvent.class),
        }));

        // Three onDataSynEvent overloads, plus a handler for the RefreshDataEvent imported from
        // the common event package.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.home.ScrollHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", EventUtils.MainHomeFragment.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", RefreshHomeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", EventUtils.ChangeUserOrgAddress.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageNumeberUpdataEvent", RefreshDataEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.product.sku.SkuProductDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleRefresh", RefreshProductDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleRefreshShoppingCartNum", com.braberel.activity.business.product.sku.event.RefreshDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("openBucket", OpenBucketEvent.class, ThreadMode.MAIN),
        }));

        // One event type can appear in several entries. NeighbourListActionEvent, for example, is
        // listed here and under three other activities further down, so each registered one gets
        // its own call.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.home.search.HomeSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateSuccess", NeighbourPermissionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", CommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", NeighbourListActionEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.neighbour.MyWorkRoomActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", NeighbourListActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("publishSuccess", NeighbourPublishEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.message.MessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleUpdateNumEvent", UpdateNumEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.home.VoteListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", NeighbourListActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", CommentEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.home.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateBusinessUI", BusinessValueEvent.class, ThreadMode.MAIN),
        }));

        // EventUtils.MyOrderDetailEvent is also handled by MyOrderDetailActivity and
        // MyOrderActivity, so one post updates every one of these that is registered.
        putIndex(new SimpleSubscriberInfo(com.braberel.fragment.MyOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataEvent", EventUtils.MyOrderDetailEvent.class, ThreadMode.MAIN),
        }));

        // SelectReceiverAddressEvent is also consumed by ProductConfirmActivity and SSWebView.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.server.submitOrder.OrderConfirmActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectAddress", SelectReceiverAddressEvent.class, ThreadMode.MAIN),
        }));

        // The two handlers use different thread modes. onDataSynEvent runs on the main thread,
        // while shopCartFinish runs on the posting thread because it has no mode given.
        putIndex(new SimpleSubscriberInfo(com.belvabex.service.ServiceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", EventUtils.ChangeUserOrgAddress.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("shopCartFinish", ShopCartEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.neighbour.activities.MyActiveDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeApplyStatus", ActivityQREvent.class),
        }));

        // QRCodeBaseResultActivity below has the same handler name and event type. A posted
        // QRCodeResultPage therefore reaches both classes when both are registered.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.main.scan.QRCodeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onResultPageCallback", QRCodeEvent.QRCodeResultPage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.product.sku.ProductDetailVideoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleRefresh", RefreshProductDetailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.order.ChooseStudentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", OrderSelectMemberEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.order.OrderAddStudentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", CropImageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.my.MyOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataEvent", EventUtils.MyOrderDetailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.login.WelcomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateSuccess", RouterInitEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.server.SSWebView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", EventUtils.CommunityInfoEntity.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSelectAddress", SelectReceiverAddressEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.main.scan.QRCodeBaseResultActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onResultPageCallback", QRCodeEvent.QRCodeResultPage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.server.headhunter.JobConnecterEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("dataChange", com.belvabex.common.event.StringListSelectEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.location.MineOrderAddressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.EditMyReceiverAddressEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.my.usercenter.AccountManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", CropImageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.neighbour.MuNeighInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", NeighbourListActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", CommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("publishSuccess", NeighbourPublishEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * HashMap.put replaces any earlier entry with the same key, so adding a class a second time
     * would silently drop its first list. As written, each of the 34 classes above appears once.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this each time it looks up handlers for a registering object's class, and
     * again for superclasses when the check flag allows.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup is by exact class, so a subclass that is not listed returns null even if its
        // parent is listed.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return what the map gave back. A null result makes EventBus fall back to
        // finding that class's handlers by reflection.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
