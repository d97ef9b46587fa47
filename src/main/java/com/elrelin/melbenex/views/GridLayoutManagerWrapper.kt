/*
 * Adds nothing to GridLayoutManager; it passes the context and span count straight through.
 */
package com.elrelin.melbenex.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class GridLayoutManagerWrapper(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
