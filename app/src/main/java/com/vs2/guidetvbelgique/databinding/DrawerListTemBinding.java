/*
 * Binds one drawer list row, a ConstraintLayout holding an icon with ID image_menu and a label
 * with ID text_menu_item. A row is created through inflate, or bind is called on a row view that
 * already exists.
 */
package com.vs2.guidetvbelgique.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vs2.guidetvbelgique.R;

public final class DrawerListTemBinding implements ViewBinding {
    public final ImageView imageMenu;

    public final TextView textMenuItem;

    private final ConstraintLayout rootView;

    private DrawerListTemBinding(ConstraintLayout rootView, ImageView imageMenu, TextView textMenuItem) {
        this.rootView = rootView;
        this.imageMenu = imageMenu;
        this.textMenuItem = textMenuItem;
    }

    /**
     * Both views are required. image_menu is checked first, so a row missing both reports
     * image_menu. The root must be a ConstraintLayout for the final cast.
     */
    public static DrawerListTemBinding bind(View rootView) {
        int missingId;
        ImageView imageMenu = (ImageView)ViewBindings.findChildViewById(rootView, R.id.image_menu);
        if (imageMenu == null) {
            missingId = R.id.image_menu;
        } else {
            TextView textMenuItem = (TextView)ViewBindings.findChildViewById(rootView, R.id.text_menu_item);
            if (textMenuItem == null) {
                missingId = R.id.text_menu_item;
            } else {
                return new DrawerListTemBinding((ConstraintLayout)rootView, imageMenu, textMenuItem);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DrawerListTemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, the given parent only provides layout parameters and the row is
     * not added. This suits containers such as a RecyclerView that attach rows themselves. Passing
     * true adds the row at once and needs a non-null parent.
     */
    public static DrawerListTemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drawer_list_tem, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
