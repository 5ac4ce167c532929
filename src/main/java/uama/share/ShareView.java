/*
 * Builds a white bottom panel in code: a row of equal-width channels above a cancel row. The
 * content to share lives in fields set in advance. setDefaultJPMap clears url and
 * setDefaultLinkWithMsg clears bitmap, so the last of the two calls decides which kind of share
 * happens. A channel tap calls share with its platform and then hides the panel. share finds the
 * hosting Activity by unwrapping the view's Context; SMS can go ahead without one, but the Umeng
 * path returns without sharing when there is none.
 */
package uama.share;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The share panel at the bottom of a screen: WeChat, WeChat moments, QQ and text message, and a
 * cancel row. It shares either a picture with a message (setDefaultJPMap) or a link with a title,
 * a message and a thumbnail (setDefaultLinkWithMsg). A tap on a channel shares and closes the
 * panel; a text message goes out through the system's share sheet.
 */
public class ShareView extends LinearLayout {

    /**
     * Picture for the image share; setDefaultLinkWithMsg sets it to null.
     */
    private Bitmap bitmap;
    private String title;
    private String msg;
    /**
     * A non-null url selects the web share in share, and for SMS it is appended after the message.
     */
    private String url;
    /**
     * Thumbnail drawable id for the link share, where 0 means none. setDefaultJPMap leaves this
     * field and title unchanged, but share reads them only when url is set.
     */
    private int thumbRes;
    /**
     * Optional callback: it is handed to ShareAction, and it is called directly with onResult
     * after the SMS chooser starts.
     */
    private UMShareListener listener;
    /**
     * Kept so that setShowWXCirCle can change the moments channel after init.
     */
    private TextView wxCircle;

    public ShareView(Context context) {
        super(context);
        init(context);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Being clickable, the panel consumes taps on its blank areas instead of letting them
        // reach views behind it.
        setClickable(true);
        LinearLayout channels = new LinearLayout(context);
        channels.setOrientation(HORIZONTAL);
        int pad = dp(16);
        channels.setPadding(0, pad, 0, pad);
        channels.addView(channel(context, R.string.utils2_share_wechat, R.mipmap.common_sharewechat_icon, SHARE_MEDIA.WEIXIN));
        wxCircle = channel(context, R.string.utils2_share_wechat_circle, R.mipmap.common_circleoffriends_icon, SHARE_MEDIA.WEIXIN_CIRCLE);
        channels.addView(wxCircle);
        channels.addView(channel(context, R.string.utils2_share_qq, R.mipmap.common_shareqq_icon, SHARE_MEDIA.QQ));
        channels.addView(channel(context, R.string.utils2_share_sms, R.mipmap.sharemore_icon, SHARE_MEDIA.SMS));
        addView(channels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(context);
        cancel.setText(R.string.utils2_cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, dp(12), 0, dp(12));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only hides the panel; the stored share content stays for the next time it
                // is shown.
                setVisibility(GONE);
            }
        });
        addView(cancel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView channel(Context context, int name, int icon, final SHARE_MEDIA platform) {
        TextView view = new TextView(context);
        view.setText(name);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        view.setCompoundDrawablePadding(dp(6));
        // Width 0 with weight 1 splits the row equally among the visible channels. When moments is
        // set GONE, the other three take its room.
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares first, then hides the panel in every case, even when share returned early
                // because it found no Activity.
                share(platform);
                setVisibility(GONE);
            }
        });
        return view;
    }

    /** Shares bitmap with msg. */
    public void setDefaultJPMap(Bitmap bitmap, String msg) {
        this.bitmap = bitmap;
        this.msg = msg;
        // Clearing url is what sends share down the picture branch instead of the link branch.
        this.url = null;
    }

    /** Shares the link url with title, msg and the picture thumbRes as thumbnail. */
    public void setDefaultLinkWithMsg(String title, String msg, String url, int thumbRes) {
        this.title = title;
        this.msg = msg;
        this.url = url;
        this.thumbRes = thumbRes;
        // Without a bitmap, share uses the web branch here, since url is set.
        this.bitmap = null;
    }

    /** Shows (VISIBLE) or hides (GONE) the WeChat moments channel. */
    public void setShowWXCirCle(int visibility) {
        // Takes a View visibility constant as given: GONE gives the channel's room to the others,
        // while INVISIBLE keeps an empty slot.
        wxCircle.setVisibility(visibility);
    }

    public void setUMShareListener(UMShareListener listener) {
        this.listener = listener;
    }

    private void share(SHARE_MEDIA platform) {
        // Null when no Activity is found in the context chain; only the SMS path can go on without
        // one.
        Activity activity = activity(getContext());
        if (platform == SHARE_MEDIA.SMS) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The text is msg, or nothing when msg is null, followed by a space and url for a link
            // share. For example, msg "Hi" and url "u" give "Hi u", while a null msg with a url
            // gives " u".
            String text = msg == null ? "" : msg;
            if (url != null) {
                text = text + " " + url;
            }
            intent.putExtra(Intent.EXTRA_TEXT, text);
            Intent chooser = Intent.createChooser(intent, getContext().getString(R.string.utils2_share_to));
            // The platform requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // context that is not an Activity.
            if (activity == null) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(chooser);
            if (listener != null) {
                // onResult is reported as soon as the chooser starts, not when a message has
                // actually been sent.
                listener.onResult(platform);
            }
            return;
        }
        // ShareAction is built on an Activity; without one nothing is shared and no callback runs.
        if (activity == null) {
            return;
        }
        ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(listener);
        // Order of the checks: a url makes a web share even when a bitmap is also set; otherwise a
        // bitmap goes with msg; otherwise msg is sent alone.
        if (url != null) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(msg);
            // A thumbnail is added only for a non-zero resource id.
            if (thumbRes != 0) {
                web.setThumb(new UMImage(getContext(), thumbRes));
            }
            action.withMedia(web);
        } else if (bitmap != null) {
            action.withMedia(new UMImage(getContext(), bitmap)).withText(msg);
        } else {
            action.withText(msg);
        }
        action.share();
    }

    /**
     * Walks getBaseContext through the ContextWrapper chain and returns the first Activity it
     * meets. The walk ends with null at the first context that is not a wrapper.
     */
    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Converts dp to pixels with this view's density and truncates; for example, dp(16) is 32 at
     * density 2.0.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
