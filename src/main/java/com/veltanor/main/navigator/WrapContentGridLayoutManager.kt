package com.veltanor.main.navigator

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid that measures to its content inside wrap_content parents (auto-measure). */
class WrapContentGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
