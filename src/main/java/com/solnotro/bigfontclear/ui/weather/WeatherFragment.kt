/*
 * Weather tab. It moves between three layouts (loading, content, error) through setState.
 * loadWeather runs in a coroutine: it reads the stored selected city and either loads that city
 * or, when none is stored, goes through fetchLocationAndLoadWeather. The three adapters are
 * created once in onViewCreated from the hourly and daily fields. A city chosen in the picker
 * comes back through the child fragment manager's result listener, and pull-to-refresh and
 * refreshWeather both end in loadWeather.
 */
package com.solnotro.bigfontclear.ui.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.task.SwitchCallback
import com.solnotro.bigfontclear.core.storage.StorageManager
import com.solnotro.bigfontclear.data.model.DailyWeather
import com.solnotro.bigfontclear.data.model.HourlyWeather
import com.solnotro.bigfontclear.data.model.WeatherNowData
import com.solnotro.bigfontclear.data.repository.WeatherRepository
import com.solnotro.bigfontclear.databinding.FragmentTabWeatherBinding
import com.solnotro.bigfontclear.databinding.ItemDailyWeatherBinding
import com.solnotro.bigfontclear.databinding.ItemHourlyWeatherBinding
import com.solnotro.bigfontclear.databinding.ItemLifeIndexBinding
import kotlinx.coroutines.launch

/**
 * 天气 Tab：显示所选城市的实况、生活指数、24 小时与 15 日预报。
 * 未选过城市时先定位；点击城市名打开城市选择，下拉刷新重新加载。
 */
class WeatherFragment : Fragment() {

    /**
     * One shared repository instance, taken from getInstance when the fragment is constructed.
     */
    val repository: WeatherRepository = WeatherRepository.getInstance()

    /**
     * Assigned in onCreateView. Reading it or any view getter below before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTabWeatherBinding

    /**
     * Each getter reads through binding on every access, so after onCreateView runs again they
     * point at the new views.
     */
    val tvCity: TextView get() = binding.tvCity
    val tvTemperature: TextView get() = binding.tvTemperature
    val tvWeather: TextView get() = binding.tvWeather
    val tvHumidity: TextView get() = binding.tvHumidity
    val tvWind: TextView get() = binding.tvWind
    val tvAqi: TextView get() = binding.tvAqi
    val layoutAqi: View get() = binding.layoutAqi
    val layoutContent: View get() = binding.layoutContent
    val layoutLoading: View get() = binding.layoutLoading
    val layoutError: View get() = binding.layoutError
    val swipeRefresh: SwipeRefreshLayout get() = binding.swipeRefresh
    val rvLifeIndex: RecyclerView get() = binding.rvLifeIndex
    val rvHourly: RecyclerView get() = binding.rvHourly
    val rvDaily: RecyclerView get() = binding.rvDaily

    /** 最近一次成功取得的实况、逐小时与逐日数据 */
    var weatherData: WeatherNowData? = null
    /**
     * Start empty. onViewCreated hands these lists to the hourly and daily adapters, so a new view
     * shows whatever they hold at that moment.
     */
    var hourly: List<HourlyWeather> = emptyList()
    var daily: List<DailyWeather> = emptyList()

    /**
     * setState shows exactly one of the three matching layouts.
     */
    enum class WeatherState { Loading, Content, Error }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTabWeatherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Life indices are laid out two per row.
        rvLifeIndex.layoutManager = GridLayoutManager(requireContext(), 2)
        rvLifeIndex.adapter = LifeIndexAdapter(mutableListOf())
        rvHourly.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvHourly.adapter = HourlyAdapter(hourly)
        rvDaily.layoutManager = LinearLayoutManager(requireContext())
        rvDaily.adapter = DailyAdapter(daily)
        swipeRefresh.setOnRefreshListener(SwitchCallback<Unit>(this, 10))
        // The picker is shown on childFragmentManager, which is where its setFragmentResult lands.
        childFragmentManager.setFragmentResultListener(CityPickerFragment.RESULT_KEY, viewLifecycleOwner, CityPickedListener(this))
        tvCity.setOnClickListener { CityPickerFragment().show(childFragmentManager, "city_picker") }
        // The loading layout shows until a load moves the state on to Content or Error.
        setState(WeatherState.Loading)
        loadWeather()
    }

    /** 读取已选城市并加载天气；从未选过城市时先定位 */
    fun loadWeather() {
        // Runs in the fragment's lifecycleScope, so a load still in progress is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            val city = StorageManager.getSelectedCity()
            // An empty or whitespace-only stored city counts as never chosen.
            if (city.isBlank()) {
                fetchLocationAndLoadWeather()
            } else {
                tvCity.text = city
                loadCityWeather(city)
            }
        }
    }

    /** 显示刷新圈并重新加载 */
    fun refreshWeather() {
        // setState turns the circle off again once the state leaves Loading.
        swipeRefresh.isRefreshing = true
        loadWeather()
    }

    fun showError() = setState(WeatherState.Error)

    fun setState(state: WeatherState) {
        layoutLoading.isVisible = state == WeatherState.Loading
        layoutContent.isVisible = state == WeatherState.Content
        layoutError.isVisible = state == WeatherState.Error
        // Loading leaves the refresh circle as it is, so a pull-to-refresh keeps spinning until
        // the result arrives.
        if (state != WeatherState.Loading) swipeRefresh.isRefreshing = false
    }

    /** 生活指数：标题与建议 */
    class LifeIndexAdapter(val items: MutableList<Pair<String, String>>) : RecyclerView.Adapter<LifeIndexAdapter.VH>() {
        class VH(val binding: ItemLifeIndexBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemLifeIndexBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            // first is the index title and second its advice text.
            holder.binding.tvTitle.text = items[position].first
            holder.binding.tvDesc.text = items[position].second
        }
    }

    /** 24 小时预报 */
    class HourlyAdapter(var items: List<HourlyWeather>) : RecyclerView.Adapter<HourlyAdapter.VH>() {
        class VH(val binding: ItemHourlyWeatherBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemHourlyWeatherBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            holder.binding.tvTime.text = item.time ?: "--"
            holder.binding.tvPhase.text = item.phase ?: "--"
            // The temperature is rounded to a whole degree, e.g. 23.6 shows "24°"; a missing value
            // shows "--".
            holder.binding.tvTemp.text = item.temperature?.let { "%.0f°".format(it) } ?: "--"
        }
    }

    /** 15 日预报 */
    class DailyAdapter(var items: List<DailyWeather>) : RecyclerView.Adapter<DailyAdapter.VH>() {
        class VH(val binding: ItemDailyWeatherBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemDailyWeatherBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            // A missing date shows "--" and a missing weekday shows nothing, leaving a trailing
            // space.
            holder.binding.tvDate.text = "${item.date ?: "--"} ${item.week ?: ""}"
            holder.binding.tvPhase.text = item.phase ?: "--"
            // Each bound is rounded on its own and a missing one shows "--", e.g. tMin 12.4 with
            // no tMax gives "12~--°".
            holder.binding.tvTemp.text = "${item.tMin?.let { "%.0f".format(it) } ?: "--"}~${item.tMax?.let { "%.0f".format(it) } ?: "--"}°"
            // Direction and level are joined with no separator, and a missing part simply drops
            // out.
            holder.binding.tvWind.text = "${item.windDirect24 ?: ""}${item.windLevel24 ?: ""}"
        }
    }
}
