/*
 * Wraps the consent screen layout, a LinearLayout root holding a rate button, a toolbar and two
 * text views, in typed fields. Callers either use inflate, which creates the view tree and then
 * calls bind, or pass an already inflated root straight to bind. bind looks up each child by ID
 * and throws if any is absent, so every public field is non-null once an instance exists.
 */
package com.vs2.guidetvbelgique.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vs2.guidetvbelgique.R;

public final class ActivityConsentBinding implements ViewBinding {
    public final MaterialButton btnRate;

    public final Toolbar toolbar;

    public final TextView tvConsentDesc;

    public final TextView tvTitle;

    private final LinearLayout rootView;

    private ActivityConsentBinding(LinearLayout rootView, MaterialButton btnRate, Toolbar toolbar,
                                   TextView tvConsentDesc, TextView tvTitle) {
        this.rootView = rootView;
        this.btnRate = btnRate;
        this.toolbar = toolbar;
        this.tvConsentDesc = tvConsentDesc;
        this.tvTitle = tvTitle;
    }

    /**
     * Checks btn_rate, toolbar, tv_consent_desc and tv_title in that order and stops at the first
     * one not found. The exception therefore names only that first ID: a layout lacking both
     * toolbar and tv_title reports toolbar. The root is cast to LinearLayout only after all
     * lookups succeed, so a root of another type throws ClassCastException at that point.
     */
    public static ActivityConsentBinding bind(View rootView) {
        int missingId;
        MaterialButton btnRate = (MaterialButton)ViewBindings.findChildViewById(rootView, R.id.btn_rate);
        if (btnRate == null) {
            missingId = R.id.btn_rate;
        } else {
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                missingId = R.id.toolbar;
            } else {
                TextView tvConsentDesc = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_consent_desc);
                if (tvConsentDesc == null) {
                    missingId = R.id.tv_consent_desc;
                } else {
                    TextView tvTitle = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_title);
                    if (tvTitle == null) {
                        missingId = R.id.tv_title;
                    } else {
                        return new ActivityConsentBinding((LinearLayout)rootView, btnRate, toolbar, tvConsentDesc, tvTitle);
                    }
                }
            }
        }
        // Turns the numeric ID into its resource name so the message is readable.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityConsentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false so the parent only supplies layout parameters, then adds
     * the view itself. Passing true with a null parent fails at addView.
     */
    public static ActivityConsentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_consent, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
