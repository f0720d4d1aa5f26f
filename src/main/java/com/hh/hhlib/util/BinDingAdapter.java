/*
 * Data-binding adapters that let layout attributes drive views. Image URLs load through Glide,
 * either plain, with placeholders, circular, with rounded corners, or blurred through EasyBlur.
 * Clicks are routed through RxView with optional one-second throttling. Banner views get data, an
 * adapter, listeners and a lifecycle, RecyclerViews get a decoration from a factory, and a WebView
 * renders an HTML string. Every method is static and keeps no state, and the binding framework
 * picks one by the attribute names set on the view.
 */
package com.hh.hhlib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hh.hhlib.R;
import com.hh.hhlib.util.bindingadapter.LineManagers;
import com.hh.hhlib.util.view.bannerview.BannerViewPager;
import com.hh.hhlib.util.view.bannerview.BaseBannerAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * 数据绑定扩展属性
 *
 */
public class BinDingAdapter {

    /**
     * Placeholder and error use the same default image, so the view shows it while loading and
     * after a failed load.
     */
    @BindingAdapter({"imageUrl"})
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.mipmap.ic_default_image2) //等待时的图片
                .error(R.mipmap.ic_default_image2)
                .into(imageView);
    }


    /**
     * All three attributes must be set for this overload to apply, because requireAll defaults to
     * true.
     */
    @BindingAdapter({"imageUrl", "placeHolder", "error"})
    public static void loadImage(ImageView imageView, String url, Drawable placeHolder, Drawable error) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeHolder) //等待时的图片
                .error(error)
                .dontAnimate()
                .fitCenter()
                .into(imageView);
    }


    /**
     * 模糊图片
     */
    @BindingAdapter("imageUrlVague")
    public static void loadImageVague(ImageView view, int resId) {
        try {
            Context context = view.getContext();
            // Decoding and blurring run synchronously on the calling thread; any exception is
            // logged and the view keeps its previous image.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            Bitmap blurBitmap = EasyBlur.with(context)
                    .bitmap(bitmap)
                    .radius(3)
                    .blur();
            view.setImageBitmap(blurBitmap);
        } catch (Exception e) {
            Mylog.INSTANCE.e("HHlog", e);
        }

    }


    /**
     * 模糊图片
     */
    @BindingAdapter("imageUrlVague")
    public static void loadImageVague(ImageView imageView, String url) {

        // The image is loaded as a Bitmap into a custom target rather than into the view, so the
        // blur can run before display; no placeholder or error image is set here.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        try {
                            Context context = imageView.getContext();

                            // Uses a larger radius than the resource overload (10 versus 3) and
                            // the FAST_BLUR policy.
                            Bitmap blurBitmap = EasyBlur.with(context)
                                    .bitmap(resource)
                                    .radius(10)
                                    .scale(9)
                                    .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                                    .blur();
                            imageView.setImageBitmap(blurBitmap);
                        } catch (Exception e) {
                            Mylog.INSTANCE.e("HHlog", e);
                        }
                    }
                });

    }

    @BindingAdapter("imageUrlCircle")
    public static void loadImageCircle(ImageView imageView, String url) {

        Glide.with(imageView.getContext())
                .load(url)
                .circleCrop()
                .into(imageView);

    }

    @SuppressLint("CheckResult")
    @BindingAdapter(value = {"android:onClick", "isThrottleFirst"}, requireAll = false)
    public static void onClickNos(final View view, final View.OnClickListener listener, boolean isThrottleFirst) {

        // Because requireAll is false, an unset isThrottleFirst arrives as false and an unset
        // onClick arrives as null. That is why listener is null-checked. Only true throttles.
        Observable<Object> observable;

        if (!isThrottleFirst) {
            if (view == null) throw new NullPointerException("view == null");
            // RxView.clicks installs its own click listener on the view, replacing any listener
            // set earlier.
            observable = RxView.clicks(view);
            observable.subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (listener != null)
                        listener.onClick(view);

                }
            });
        } else {
            if (view == null) throw new NullPointerException("view == null");
            // throttleFirst lets one click through and drops the others that arrive within
            // the next second.
            observable = RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS);
            observable.subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (listener != null)
                        listener.onClick(view);

                }
            });
        }


    }

    @BindingAdapter("imageUrlCircle5")
    public static void loadImageCircle5(ImageView imageView, String url) {

        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(imageView);

    }


    //轮播控件
    @BindingAdapter(value = "bannerData")
    public static void setBannerData(BannerViewPager pager, List<?> resList) {
        pager.create(resList);
    }

    /**
     * 轮播
     */
    @BindingAdapter(value = {"bannerAdapter"})
    public static void setBannerAdapter(BannerViewPager bannerViewPager, BaseBannerAdapter adapter) {
        // A null adapter is ignored, so the pager keeps its current adapter until one is bound.
        if (adapter != null) {
            bannerViewPager.setAdapter(adapter);
        }
    }

    @BindingAdapter(value = {"bannerListener"})
    public static void setBannerPageClick(BannerViewPager bannerViewPager, BannerViewPager.OnPageClickListener clickListener) {
        bannerViewPager.setOnPageClickListener(clickListener);
    }

    @BindingAdapter(value = {"bannerViewPage2Listener"})
    public static void setBannerPageChangeCallback(BannerViewPager bannerViewPager, ViewPager2.OnPageChangeCallback callback) {
        bannerViewPager.registerOnPageChangeCallback(callback);
    }


    @BindingAdapter(value = {"bannerLifecycle"})
    public static void setBannerLifecycle(BannerViewPager bannerViewPager, Lifecycle lifecycle) {
        // A null lifecycle is ignored and the pager is left without one.
        if (lifecycle != null)
            bannerViewPager.setLifecycleRegistry(lifecycle);
    }


    @BindingAdapter(value = {"lineManager"})
    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory factory) {
        // addItemDecoration appends, so each time this binding runs, another decoration is added
        // next to the existing ones.
        recyclerView.addItemDecoration(factory.create(recyclerView));
    }

    // 加载webview
    @BindingAdapter({"textUrl"})
    public static void textUrl(WebView webView, String html) {
        // The HTML string is rendered as UTF-8 text/html with an empty base URL, and zoom controls
        // are turned off after loading starts.
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);

    }


}
