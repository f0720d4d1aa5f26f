/*
 * Loads the area tree from the weather API once and keeps it in memory. Later calls get that copy
 * unless a refresh is forced. getAreas runs on the IO dispatcher and holds a mutex across both the
 * cache check and the request, so concurrent callers wait and then reuse the stored result.
 * getFlattenCities builds on getAreas by walking the tree depth-first and keeping leaf names in
 * first-seen order.
 */
package com.solnotro.bigfontclear.data.repository

import com.solnotro.bigfontclear.core.network.ApiResult
import com.solnotro.bigfontclear.core.network.NetworkClient
import com.solnotro.bigfontclear.core.network.safeApiCall
import com.solnotro.bigfontclear.data.api.WeatherApi
import com.solnotro.bigfontclear.data.model.AreaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 城市数据 Repository
 * 提供树状城市列表获取与内存缓存
 */
class CityRepository private constructor() {

    /** WeatherApi 实例 */
    val weatherApi: WeatherApi = NetworkClient.create(WeatherApi::class.java)

    /** 城市树状数据缓存（内存） */
    private var cached: List<AreaItem>? = null

    /** 防止并发请求互斥锁 */
    private val cacheMutex = Mutex()

    /**
     * 获取城市树状结构
     * - 非强制刷新且命中缓存时直接返回
     * - 强制刷新或缓存为空时发起网络请求
     * - 请求失败时返回 Result.failure，不自动降级
     */
    suspend fun getAreas(forceRefresh: Boolean = false): Result<List<AreaItem>> =
        withContext(Dispatchers.IO) {
            // The lock stays held during the network call, so a second caller waits until the
            // first finishes and then finds the cache filled.
            cacheMutex.withLock {
                if (!forceRefresh && cached != null) {
                    return@withLock Result.success(cached!!)
                }
                when (val result = safeApiCall { weatherApi.getArea() }) {
                    is ApiResult.Success -> {
                        val resp = result.data
                        // A response that reports success but carries null data is treated as a
                        // failure, and on any failure the previous cache is left as it was.
                        if (resp.isSuccess && resp.data != null) {
                            cached = resp.data
                            Result.success(resp.data)
                        } else {
                            Result.failure(Exception(resp.msg ?: "获取城市列表失败"))
                        }
                    }
                    is ApiResult.Error ->
                        Result.failure(Exception(result.message))
                    is ApiResult.NetworkError ->
                        Result.failure(result.throwable)
                }
            }
        }

    /**
     * 获取已拍平的城市列表（供搜索过滤使用），去重并保持原有顺序
     */
    suspend fun getFlattenCities(): Result<List<String>> {
        // Result.map transforms only a success, and a failure passes through unchanged.
        return getAreas().map { areas ->
            val set = LinkedHashSet<String>()
            // LinkedHashSet drops repeated leaf names but keeps the order in which each first
            // appeared: leaves A, B, A give [A, B].
            flatten(areas, set)
            set.toList()
        }
    }

    /**
     * 拍平树状列表为 name 集合
     * 仅收集叶子节点（没有子节点的节点名称）
     */
    private fun flatten(items: List<AreaItem>, out: MutableSet<String>) {
        for (item in items) {
            val children = item.children
            // An empty children list counts as a leaf, the same as null.
            if (!children.isNullOrEmpty()) {
                // 非叶子节点：递归收集子节点
                flatten(children, out)
            } else {
                // 叶子节点：收集名称
                out.add(item.name)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: CityRepository? = null

        fun getInstance(): CityRepository {
            // Once the instance is set, the @Volatile read skips the lock, and the second check
            // inside the lock keeps two threads from both constructing one.
            return instance ?: synchronized(this) {
                instance ?: CityRepository().also { instance = it }
            }
        }
    }
}
