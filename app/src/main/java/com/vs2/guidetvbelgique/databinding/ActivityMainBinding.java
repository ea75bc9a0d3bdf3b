/*
 * Binds the main screen layout, a ConstraintLayout root with six required children: an ad
 * container, the app logo, a drawer layout with its RecyclerView, the toolbar and a container for
 * a web view. Callers get an instance through inflate or bind. bind throws rather than return a
 * partly filled object, so code holding an instance can use every field without null checks.
 */
package com.vs2.guidetvbelgique.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vs2.guidetvbelgique.R;

public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout adContainer;

    public final ImageFilterView appLogo;

    public final DrawerLayout drawerLayout;

    public final RecyclerView drawerRecyclerView;

    public final Toolbar toolbar;

    public final FrameLayout webViewContainer;

    private final ConstraintLayout rootView;

    private ActivityMainBinding(ConstraintLayout rootView, FrameLayout adContainer,
                                ImageFilterView appLogo, DrawerLayout drawerLayout,
                                RecyclerView drawerRecyclerView, Toolbar toolbar,
                                FrameLayout webViewContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.appLogo = appLogo;
        this.drawerLayout = drawerLayout;
        this.drawerRecyclerView = drawerRecyclerView;
        this.toolbar = toolbar;
        this.webViewContainer = webViewContainer;
    }

    /**
     * Looks up the views in field order, adContainer first and webViewContainer last, each in its
     * own nested branch. The first null sets missingId and skips the rest. For example, if
     * drawerLayout and toolbar are both absent, only drawerLayout is reported. Each lookup
     * searches the whole tree below rootView, so a child is found whatever its depth. A view whose
     * ID matches but whose class differs from the field type throws ClassCastException at its
     * cast.
     */
    public static ActivityMainBinding bind(View rootView) {
        int missingId;
        FrameLayout adContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.adContainer);
        if (adContainer == null) {
            missingId = R.id.adContainer;
        } else {
            ImageFilterView appLogo = (ImageFilterView)ViewBindings.findChildViewById(rootView, R.id.appLogo);
            if (appLogo == null) {
                missingId = R.id.appLogo;
            } else {
                DrawerLayout drawerLayout = (DrawerLayout)ViewBindings.findChildViewById(rootView, R.id.drawerLayout);
                if (drawerLayout == null) {
                    missingId = R.id.drawerLayout;
                } else {
                    RecyclerView drawerRecyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.drawerRecyclerView);
                    if (drawerRecyclerView == null) {
                        missingId = R.id.drawerRecyclerView;
                    } else {
                        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar == null) {
                            missingId = R.id.toolbar;
                        } else {
                            FrameLayout webViewContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.webViewContainer);
                            if (webViewContainer == null) {
                                missingId = R.id.webViewContainer;
                            } else {
                                // Reached only when all six lookups returned a view. The root
                                // itself must be a ConstraintLayout or this cast throws.
                                return new ActivityMainBinding((ConstraintLayout)rootView, adContainer, appLogo, drawerLayout, drawerRecyclerView, toolbar, webViewContainer);
                            }
                        }
                    }
                }
            }
        }
        // This is the failure path shared by all six checks. It reports whichever ID was recorded
        // first.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false so the parent only provides layout parameters, then adds
     * the root by hand when asked. A null parent with attachToParent true throws at addView.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
