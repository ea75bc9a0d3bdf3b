/*
 * Binds a small progress layout, a LinearLayout root holding a TextView with ID message and a
 * ProgressBar with ID progress. bind checks both, so callers can set the message text and use the
 * bar without null checks.
 */
package com.vs2.guidetvbelgique.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vs2.guidetvbelgique.R;

public final class SimpleProgressViewBinding implements ViewBinding {
    public final TextView message;

    public final ProgressBar progress;

    private final LinearLayout rootView;

    private SimpleProgressViewBinding(LinearLayout rootView, TextView message, ProgressBar progress) {
        this.rootView = rootView;
        this.message = message;
        this.progress = progress;
    }

    /**
     * message is looked up before progress, and the first absent one is reported. The loading
     * layout also uses the ID progress, but each lookup is limited to the rootView passed in. The
     * root must be a LinearLayout or the final cast throws.
     */
    public static SimpleProgressViewBinding bind(View rootView) {
        int missingId;
        TextView message = (TextView)ViewBindings.findChildViewById(rootView, R.id.message);
        if (message == null) {
            missingId = R.id.message;
        } else {
            ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(rootView, R.id.progress);
            if (progress == null) {
                missingId = R.id.progress;
            } else {
                return new SimpleProgressViewBinding((LinearLayout)rootView, message, progress);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SimpleProgressViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses the same pattern as the other bindings: inflate without attaching, add the view to
     * parent only when attachToParent is true, then bind.
     */
    public static SimpleProgressViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.simple_progress_view, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
