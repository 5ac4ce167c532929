/*
 * Shows the service text from a string resource in the shared notice layout, the same layout
 * FitmentGuideFragment fills with a different text.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;

/**
 * 装修须知的“装修服务”页。
 */
public class FitmentIntroduceFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the view itself.
        View view = inflater.inflate(R.layout.fitment_notice_fragment, container, false);
        ((TextView) view.findViewById(R.id.fitment_notice_text)).setText(R.string.fitment_server_content);
        return view;
    }
}
