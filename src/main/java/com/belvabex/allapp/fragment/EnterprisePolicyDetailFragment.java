/*
 * Shows one page of policy text given as HTML. newInstance puts the text in the fragment
 * arguments, and onCreateView reads it back and renders it.
 */
package com.belvabex.allapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;

/**
 * 贷款或理财详情中一页政策说明（图文内容）
 */
public class EnterprisePolicyDetailFragment extends Fragment {
    private static final String CONTENT = "content";

    /**
     * Use this factory rather than the constructor so the content travels in the arguments Bundle,
     * which Android keeps when it recreates the fragment.
     */
    public static EnterprisePolicyDetailFragment newInstance(String content) {
        EnterprisePolicyDetailFragment fragment = new EnterprisePolicyDetailFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enterprise_policy_detail, container, false);
        // Missing arguments or a missing key give an empty string, so the view shows nothing
        // instead of failing.
        String content = getArguments() == null ? "" : getArguments().getString(CONTENT, "");
        ((TextView) view.findViewById(R.id.tv_policy_content)).setText(Html.fromHtml(content));
        return view;
    }
}
