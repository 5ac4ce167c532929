/*
 * Shows one of four login images, chosen by the "type" argument that newInstance stores and
 * onCreate reads before onCreateView builds the view. setImg picks the image and shows the
 * next-step control only for type 4. On that screen, a touch on the control starts the login
 * screen, the main screen or the project chooser, based on stored preferences, and then finishes
 * the host activity.
 */
package com.braberel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;

public class LoginImageFrament extends BaseFragment {
	/**
	 * Stays -1 when no arguments were set, and setImg's default branch then leaves the image and
	 * the control as the layout inflated them.
	 */
	private int type =-1;
	   private ImageView image_bg;
	   private TextView  next_step;
	   private View view;
	   RelativeLayout myLayout;

	public static LoginImageFrament newInstance(int type){
	LoginImageFrament loginImageFrament = new LoginImageFrament();
	Bundle bundle = new Bundle();
	bundle.putInt("type", type);
	loginImageFrament.setArguments(bundle);
		return loginImageFrament;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the image resource and detaches the saved root view from its parent when the view
		// is torn down.
		image_bg.setImageResource(0);
		((ViewGroup)view.getParent()).removeView(view);
	    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle=getArguments();
		if(null!=bundle){
			// This must be read here, before onCreateView, because setImg and the type-4 check
			// both depend on it.
			type=bundle.getInt("type");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_image, container,false);
		image_bg =(ImageView)view.findViewById(R.id.image_bg);

		next_step =(TextView) view.findViewById(R.id.next_step);
		myLayout = (RelativeLayout) view.findViewById(R.id.rootview);
		setImg();

		// The listener is attached only for type 4, the one case where setImg makes next_step
		// visible.
		if(type==4){
			next_step.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// On first entry, the login screen opens. Otherwise a stored community id
					// leads to the main screen. Without a community id, a missing token leads to
					// login, and a present token leads to the project chooser with NOT_ORG set to
					// true.
					if(PreferenceUtils.isFirstEnter()){
						ArouterUtils.startActivity("/uama_user/LoginActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
					}else{
						if(!PreferenceUtils.hasToken()){
							if(PreferenceUtils.hasCommunityId()){
								ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
							}else{
								ArouterUtils.startActivity("/uama_user/LoginActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
							}
						}else{
							if(PreferenceUtils.hasCommunityId()){
								ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
							}else{
								Bundle bundle = new Bundle();
								bundle.putBoolean("NOT_ORG", true);
								ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
							}
						}
					}
					// Finishes the host activity after starting the chosen screen. Returning false
					// leaves the touch event unconsumed.
					getActivity().finish();
					return false;
				}
			});
		}
		return view;
	}

	private void setImg() {
		switch (type) {
			case 1:
				image_bg.setImageResource(R.mipmap.login_img1);
				next_step.setVisibility(View.GONE);
				break;

			case 2:
				image_bg.setImageResource(R.mipmap.login_img2);
				next_step.setVisibility(View.GONE);
				break;
			case 3:
				image_bg.setImageResource(R.mipmap.login_img3);
				next_step.setVisibility(View.GONE);
				break;
			case 4:
				image_bg.setImageResource(R.mipmap.login_img4);
				next_step.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}

	}
}
