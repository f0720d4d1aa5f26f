/*
 * Shows a bottom sheet where the user picks a place from three linked lists (province, city,
 * district) or takes the city found by device location, and returns the chosen name as a fragment
 * result. Regions load off the main thread, then refreshCityList chains into refreshDistrictList
 * so each list follows provinceIndex and cityIndex. Location runs in parallel, through
 * LocationPermissionHelper directly or after a permission dialog. onLocationSuccess turns
 * coordinates into a city name through WeatherRepository and moves the selection to it. The
 * locating, locatedCity and locationStatus fields drive the header, and onDestroyView cancels the
 * shared coroutine scope and the pending permission callbacks.
 */
package com.solnotro.bigfontclear.ui.weather

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.model.ChinaRegion
import com.solnotro.bigfontclear.data.repository.ChinaRegionLoader
import com.solnotro.bigfontclear.data.repository.WeatherRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.LocationPermissionHelper

/**
 * 城市选择 BottomSheet：左侧省列表，中间市，右侧区。
 * 选择后通过 Fragment 结果返回城市名。
 */
class CityPickerFragment : BottomSheetDialogFragment() {

    /**
     * Bound in onViewCreated; updateLocatedCity, refreshCityList and the scroll calls touch these,
     * so calling them before the views are bound throws for an uninitialized lateinit property.
     */
    private lateinit var rvProvince: RecyclerView
    private lateinit var rvCity: RecyclerView
    private lateinit var rvDistrict: RecyclerView
    private lateinit var ivClose: ImageView
    private lateinit var ivLocationIcon: ImageView
    private lateinit var tvLocatedCity: TextView
    private lateinit var btnSetLocated: MaterialButton

    /**
     * Stays empty until the IO load finishes, and the refresh methods return early while it is
     * empty.
     */
    private var regions: List<ChinaRegion> = emptyList()
    /**
     * provinceIndex indexes regions and cityIndex indexes that province's cities; changing the
     * province resets cityIndex to 0.
     */
    private var provinceIndex = 0
    private var cityIndex = 0
    /**
     * Non-null only after a successful reverse lookup; while set, it heads the district list and
     * enables btnSetLocated.
     */
    private var locatedCity: String? = null
    /**
     * Message shown in the header when locating has ended without a city, for example the
     * location-failed string.
     */
    var locationStatus: String? = null
    /**
     * Set to true at the start of onViewCreated and back to false once a city or a failure
     * arrives; while true the header shows the locating text.
     */
    var locating = false
    private lateinit var locationClient: FusedLocationProviderClient
    private val weatherRepository = WeatherRepository.getInstance()
    /**
     * Main dispatcher, so coroutines may write views directly; the SupervisorJob keeps one failed
     * child from cancelling the others.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // 左侧：省
    private val provinceAdapter by lazy { ProvinceAdapter(::onProvinceSelected) }

    // 中间：市
    private val cityAdapter by lazy { CityAdapter(::onCitySelected) }

    // 右侧：区（点击即回传并关闭）
    private val districtAdapter by lazy { DistrictAdapter(::onDistrictSelected) }

    /**
     * Ignores out-of-range taps and taps on the province already selected. Otherwise it resets the
     * city to the first entry before refreshCityList rebuilds the city and district lists.
     */
    private fun onProvinceSelected(index: Int) {
        if (index in regions.indices && index != provinceIndex) {
            provinceIndex = index
            cityIndex = 0
            provinceAdapter.setSelectedIndex(index)
            refreshCityList()
        }
    }

    /**
     * Returns at once if no province is loaded; re-tapping the current city does nothing, and a
     * change rebuilds only the district list.
     */
    private fun onCitySelected(index: Int) {
        val cities = regions.getOrNull(provinceIndex)?.cities ?: return
        if (index in cities.indices && index != cityIndex) {
            cityIndex = index
            cityAdapter.setSelectedIndex(index)
            refreshDistrictList()
        }
    }

    /**
     * Empty names are ignored. dismissAllowingStateLoss lets the sheet close even if the host's
     * state has already been saved.
     */
    private fun onDistrictSelected(cityName: String) {
        if (cityName.isNotEmpty()) {
            setFragmentResult(RESULT_KEY, bundleOf(RESULT_CITY to cityName))
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_city_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All views must be bound before the adapters are attached and before updateLocatedCity
        // writes the header.
        rvProvince = view.findViewById(R.id.province_list)
        rvCity = view.findViewById(R.id.city_list)
        rvDistrict = view.findViewById(R.id.district_list)
        ivClose = view.findViewById(R.id.close_icon)
        ivLocationIcon = view.findViewById(R.id.location_icon)
        tvLocatedCity = view.findViewById(R.id.located_city_text)
        btnSetLocated = view.findViewById(R.id.btn_set_located)

        // 设置关闭按钮点击事件
        ivClose.setOnClickListener { dismiss() }

        // 设置使用定位城市按钮事件
        btnSetLocated.setOnClickListener {
            // Does nothing while no city has been located; the button is also disabled then by
            // updateLocatedCity.
            locatedCity?.let { city ->
                setFragmentResult(RESULT_KEY, bundleOf(RESULT_CITY to city))
                dismissAllowingStateLoss()
            }
        }

        rvProvince.layoutManager = LinearLayoutManager(requireContext())
        rvProvince.adapter = provinceAdapter
        rvCity.layoutManager = LinearLayoutManager(requireContext())
        rvCity.adapter = cityAdapter
        rvDistrict.layoutManager = LinearLayoutManager(requireContext())
        rvDistrict.adapter = districtAdapter

        updateLocatedCity()

        // withContext(Dispatchers.IO) runs the load off the main thread, and the rest of the block
        // runs back on Main. Row 0 is marked because provinceIndex starts at 0.
        coroutineScope.launch {
            regions = withContext(Dispatchers.IO) {
                ChinaRegionLoader.load(requireContext())
            }
            provinceAdapter.setItems(regions.map { it.name }, 0)
            refreshCityList()
        }

        // Resets the location state so the header shows the locating text. Because the region load
        // above has not run yet, the district refresh here normally returns early.
        locatedCity = null
        locationStatus = null
        locating = true
        updateLocatedCity()
        refreshDistrictList()

        val onLocated: (Location) -> Unit = { location ->
            onLocationSuccess(location.latitude, location.longitude)
        }
        // Shared failure path: it ends the locating state, sets the failure message and redraws
        // the header and the district list.
        val onLocateFailed: () -> Unit = {
            locating = false
            locationStatus = getString(R.string.get_location_failed)
            updateLocatedCity()
            refreshDistrictList()
        }
        val context = requireContext()
        // The dialog appears only when neither fine nor coarse location is granted; either one is
        // enough to ask the helper for a location directly.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // 暂存回调，待权限请求结果返回后继续定位
            LocationPermissionHelper.pendingRequests[this] =
                LocationPermissionHelper.PendingRequest(onSuccess = onLocated, onFailure = onLocateFailed)
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            // The positive button calls requestPermissions, whose result arrives in
            // onRequestPermissionsResult. The negative button removes the stored callbacks and
            // runs onFailure, so the header leaves the locating state.
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.location_permission_title)
                .setMessage(R.string.location_permission_message)
                .setPositiveButton(R.string.go_to_grant) { _, _ ->
                    requestPermissions(permissions, LocationPermissionHelper.REQUEST_CODE_LOCATION)
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    LocationPermissionHelper.pendingRequests.remove(this)?.onFailure?.invoke()
                }
                // Back or a tap outside fails the pending request as the cancel button does.
                .setOnCancelListener { LocationPermissionHelper.pendingRequests.remove(this)?.onFailure?.invoke() }
                .setCancelable(true)
                .show()
        } else {
            // The helper gets the same two callbacks, so success ends in onLocationSuccess and
            // failure in onLocateFailed.
            LocationPermissionHelper.requestLocation(this, onLocated, onLocateFailed)
        }
    }

    override fun onStart() {
        super.onStart()
        // Lets a tap outside close the sheet. It also opens the sheet fully expanded, skips the
        // collapsed state and turns off dragging, so the lists' own scrolling does not move the
        // sheet.
        dialog?.setCanceledOnTouchOutside(true)
        (dialog)?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { bottomSheet ->
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.isDraggable = false
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
    }

    /**
     * 处理获取到定位结果时的逻辑。
     *
     * 此函数首先根据提供的经纬度坐标从 [weatherRepository] 获取城市名，并尝试将其与预定义的区域数据进行匹配。
     * 如果找到匹配的城市，它会更新当前选定的省份和城市，并刷新界面显示；
     * 如果城市名为空或者请求失败，则会更新状态为获取定位失败。
     *
     * @param latitude 表示地理位置的纬度
     * @param longitude 表示地理位置的经度
     */
    private fun onLocationSuccess(latitude: Double, longitude: Double) {
        // The lookup result is a Result. A non-empty name is stored and matched by exact equality
        // against every province's city names; the first match wins. For a match at province 3,
        // city 5, both indices are set, both lists scroll there, and refreshCityList rebuilds the
        // city list and the districts, headed by the located city.
        coroutineScope.launch {
            val result = weatherRepository.getCityByLocation(
                latitude,
                longitude
            )
            // An empty city name counts as a failure, like a failed Result.
            if (result.isSuccess) {
                val city = result.getOrThrow()
                if (city.isNotEmpty()) {
                    locatedCity = city
                    locating = false
                    var found = false
                    // 匹配城市列表
                    for ((pIndex, province) in regions.withIndex()) {
                        for ((cIndex, c) in province.cities.withIndex()) {
                            if (c.name == city) {
                                provinceIndex = pIndex
                                cityIndex = cIndex
                                provinceAdapter.setSelectedIndex(pIndex)
                                cityAdapter.setSelectedIndex(cIndex)
                                // 刷新界面
                                rvProvince.scrollToPosition(pIndex)
                                rvCity.scrollToPosition(cIndex)
                                // Rebuilds the city list with cityIndex selected and, through
                                // refreshDistrictList, puts the located city in front of that
                                // city's districts.
                                refreshCityList()
                                found = true
                                break
                            }
                        }
                        if (found) break
                    }
                }else{
                    // 定位失败或未定位
                    locating = false
                    locationStatus = getString(R.string.get_location_failed)
                    updateLocatedCity()
                    refreshDistrictList()
                }
            }
            // With no match, or with regions not yet loaded, the selection stays put, but
            // locatedCity is still set, so the calls below show it in the header and the district
            // list.
            if (result.isFailure) {
                // 定位失败或未定位
                locating = false
                locationStatus = getString(R.string.get_location_failed)
                updateLocatedCity()
                refreshDistrictList()
            }
            // 定位结束，更新界面
            updateLocatedCity()
            refreshDistrictList()
        }
    }

    /**
     * 将权限请求结果转交给定位权限助手处理。
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The helper receives the fragment itself as a key, matching the key under which
        // onViewCreated stored the pending callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LocationPermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * 初始化融合定位客户端。
     *
     * @param savedInstanceState 先前保存的状态，如果没有，则为 null。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化定位客户端
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    /**
     * 释放资源，包括挂起的定位请求和协程作用域。
     */
    override fun onDestroyView() {
        // 移除挂起的定位请求
        LocationPermissionHelper.pendingRequests.remove(this)
        // 取消协程作用域
        if (coroutineScope.coroutineContext[Job] != null) {
            // Cancelling the scope's job stops a region load or city lookup still in flight, so
            // neither can write to the views after they are destroyed.
            val job = coroutineScope.coroutineContext[Job] as Job
            job.cancel()
        } else {
            throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $coroutineScope")
        }
        super.onDestroyView()
    }

    /**
     * Assumes provinceIndex is within regions; the callers set it only from regions.indices or
     * from a match in regions.
     */
    private fun refreshCityList() {
        if (regions.isEmpty()) return
        val province = regions[provinceIndex]
        cityAdapter.setItems(
            province.cities.map { it.name },
            cityIndex
        )
        rvCity.scrollToPosition(cityIndex)
        refreshDistrictList()
    }

    /**
     * getOrNull turns an out-of-range province or city into an empty district list. Example: with
     * a located city and 3 districts the list holds 4 items, the located city at position 0.
     */
    fun refreshDistrictList() {
        if (regions.isEmpty()) return
        val province = regions.getOrNull(provinceIndex)
        val city = province?.cities?.getOrNull(cityIndex)
        val districts = city?.districts ?: emptyList()

        val items = mutableListOf<DistrictItem>()
        locatedCity?.let { items.add(DistrictItem.LocatedCity(it)) }
        items.addAll(districts.map { DistrictItem.Normal(it.name) })

        districtAdapter.setItems(items)
    }

    /**
     * Priority is locating, then located city, then status message. If all three are unset, the
     * header keeps whatever it showed before.
     */
    fun updateLocatedCity() {
        if (locating) {
            tvLocatedCity.text = getString(R.string.locating)
            tvLocatedCity.alpha = 0.6f
            ivLocationIcon.alpha = 0.6f
            btnSetLocated.isEnabled = false
        } else if (locatedCity != null) {
            tvLocatedCity.text = getString(R.string.located_city_format, locatedCity)
            tvLocatedCity.alpha = 1f
            ivLocationIcon.alpha = 1f
            btnSetLocated.isEnabled = true
        } else if (locationStatus != null) {
            tvLocatedCity.text = locationStatus
            tvLocatedCity.alpha = 0.6f
            ivLocationIcon.alpha = 0.6f
            btnSetLocated.isEnabled = false
        }
    }

    /**
     * A listener for RESULT_KEY receives a Bundle whose RESULT_CITY entry is the chosen name as a
     * String, from a district row, the located-city row or the button.
     */
    companion object {
        const val RESULT_KEY = "city_picker_result"
        const val RESULT_CITY = "city"
    }

    /**
     * A district row is either the located city, drawn with item_located_city, or an ordinary
     * district, drawn with item_city.
     */
    private sealed class DistrictItem {
        data class LocatedCity(val cityName: String) : DistrictItem()
        data class Normal(val name: String) : DistrictItem()
    }

    private inner class DistrictAdapter(
        private val onDistrictSelected: (String) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var items: List<DistrictItem> = emptyList()

        fun setItems(newItems: List<DistrictItem>) {
            items = newItems
            notifyDataSetChanged()
        }

        /**
         * View type 0 comes from getItemViewType for LocatedCity and 1 for Normal, so the two
         * methods must keep the same numbering.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> LocatedViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_located_city, parent, false)
                )
                else -> NormalViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_city, parent, false)
                )
            }
        }

        override fun getItemViewType(position: Int): Int {
            return when (items[position]) {
                is DistrictItem.LocatedCity -> 0
                is DistrictItem.Normal -> 1
            }
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]

            // Both kinds of row send their name through onDistrictSelected, so tapping the
            // located-city row has the same effect as the button. A holder of the wrong type is
            // left unbound.
            when (item) {
                is DistrictItem.LocatedCity -> {
                    if (holder is LocatedViewHolder) {
                        holder.label.text = item.cityName
                        holder.label.alpha = 1f
                    } else {
                        return
                    }
                    holder.itemView.isEnabled = true
                    holder.itemView.setBackgroundResource(R.drawable.bg_city_item)
                    holder.itemView.setOnClickListener {
                        onDistrictSelected(item.cityName)
                    }
                }
                is DistrictItem.Normal -> {
                    if (holder is NormalViewHolder) {
                        holder.label.text = item.name
                        holder.label.alpha = 1f
                    } else {
                        return
                    }
                    holder.itemView.isEnabled = true
                    holder.itemView.setBackgroundResource(R.drawable.bg_city_item)
                    holder.itemView.setOnClickListener {
                        onDistrictSelected(item.name)
                    }
                }
            }
        }
    }

    private class LocatedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = itemView.findViewById(R.id.info)
    }

    private class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = itemView.findViewById(R.id.name)
    }

    /**
     * Province and city adapters behave the same. selectedIndex marks one row as selected, and a
     * click reports the position it was bound at.
     */
    inner class ProvinceAdapter(
        val onItemClick: (Int) -> Unit
    ) : RecyclerView.Adapter<ProvinceAdapter.VH>() {

        private var items: List<String> = emptyList()
        private var selectedIndex = 0

        fun setItems(newItems: List<String>, selected: Int) {
            items = newItems
            selectedIndex = selected
            notifyDataSetChanged()
        }

        /**
         * Rebinds only the old and new rows, for example 2 and 5, instead of the whole list. If
         * both indices are equal, that one row is rebound twice.
         */
        fun setSelectedIndex(index: Int) {
            val oldIndex = selectedIndex
            selectedIndex = index
            notifyItemChanged(oldIndex)
            notifyItemChanged(selectedIndex)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false)
            return VH(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.label.text = items[position]
            holder.itemView.isSelected = position == selectedIndex
            holder.itemView.setBackgroundResource(R.drawable.bg_city_item)
            holder.itemView.setOnClickListener {
                onItemClick(position)
            }
        }

        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val label: TextView = itemView.findViewById(R.id.name)
        }
    }

    /**
     * Like ProvinceAdapter, but its items are the current province's city names, replaced in full
     * by refreshCityList.
     */
    inner class CityAdapter(
        val onItemClick: (Int) -> Unit
    ) : RecyclerView.Adapter<CityAdapter.VH>() {

        private var items: List<String> = emptyList()
        private var selectedIndex = 0

        fun setItems(newItems: List<String>, selected: Int) {
            items = newItems
            selectedIndex = selected
            notifyDataSetChanged()
        }

        fun setSelectedIndex(index: Int) {
            val oldIndex = selectedIndex
            selectedIndex = index
            notifyItemChanged(oldIndex)
            notifyItemChanged(selectedIndex)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false)
            return VH(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.label.text = items[position]
            holder.itemView.isSelected = position == selectedIndex
            holder.itemView.setBackgroundResource(R.drawable.bg_city_item)
            holder.itemView.setOnClickListener {
                onItemClick(position)
            }
        }

        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val label: TextView = itemView.findViewById(R.id.name)
        }
    }
}
