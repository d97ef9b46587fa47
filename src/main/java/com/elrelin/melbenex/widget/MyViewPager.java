/*
 * A subclass with only the two standard constructors; the two-argument one lets the layout
 * inflater create it from XML attributes.
 */
package com.elrelin.melbenex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The photo viewer's pager (activity_photo_view). A plain ViewPager: PhotoViewActivity sets its
 * adapter, listens for page changes and moves it.
 */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
