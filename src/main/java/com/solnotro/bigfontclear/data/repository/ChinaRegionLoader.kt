/*
 * Reads the bundled region JSON on the first call, parses it with Gson into a ChinaRegion list and
 * serves that list on later calls.
 */
package com.solnotro.bigfontclear.data.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnotro.bigfontclear.data.model.ChinaRegion

/** 从 raw 资源加载中国行政区划数据，并在内存中缓存 */
object ChinaRegionLoader {

    /**
     * Null until the first load, after which every call returns this list, whatever Context it
     * passes.
     */
    private var cached: List<ChinaRegion>? = null

    fun load(context: Context): List<ChinaRegion> {
        cached?.let { return it }
        val json = context.resources.openRawResource(
            com.solnotro.bigfontclear.R.raw.china_regions
        ).bufferedReader().use { it.readText() }
        val type = object : TypeToken<List<ChinaRegion>>() {}.type
        val list: List<ChinaRegion> = Gson().fromJson(json, type)
        cached = list
        return list
    }
}
