/*
 * Binds the loading screen layout, whose FrameLayout root must contain a ProgressBar with ID
 * progress. inflate builds the tree and hands it to bind, and bind can also be called on a tree
 * inflated elsewhere.
 */
package com.vs2.guidetvbelgique.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vs2.guidetvbelgique.R;

public final class ActivityLoadingBinding implements ViewBinding {
    public final ProgressBar progress;

    private final FrameLayout rootView;

    private ActivityLoadingBinding(FrameLayout rootView, ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    /**
     * Only one view is required, so a missing progress bar throws at once with its resource name.
     * The root must be a FrameLayout or the cast fails.
     */
    public static ActivityLoadingBinding bind(View rootView) {
        ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(rootView, R.id.progress);
        if (progress == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.progress);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ActivityLoadingBinding((FrameLayout)rootView, progress);
    }

    public static ActivityLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout parameters and must be non-null when attachToParent is
     * true.
     */
    public static ActivityLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_loading, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
