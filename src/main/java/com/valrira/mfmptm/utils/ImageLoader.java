/*
 * Single shared wrapper around Glide that loads URLs into ImageViews. Its variants add a solid
 * placeholder color, a fixed decode size, or a fixed width with a height that follows the image's
 * aspect ratio. Each request is tied to the ImageView's Context through Glide.with.
 */
package com.valrira.mfmptm.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片加载（Glide）：按网址把图片显示到 ImageView
 */
public class ImageLoader {

    private static ImageLoader instance;

    /**
     * Lazy singleton with no state of its own; synchronized so only one instance is created.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * 加载时和失败时显示 placeholderColor 纯色
     */
    public void loadImage(String url, ImageView imageView, int placeholderColor) {
        // One drawable is shown both while loading and on error.
        ColorDrawable placeholder = new ColorDrawable(placeholderColor);
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 按 width x height 像素解码后显示
     */
    public void loadImage(String url, ImageView imageView, int width, int height) {
        Glide.with(imageView.getContext()).load(url).override(width, height).into(imageView);
    }

    /**
     * 图片宽度定为 width 像素，高度按原图比例，并把 ImageView 的高度设成同样大小
     */
    public void loadImageByWidth(String url, final ImageView imageView, final int width) {
        // A custom target, so Glide does not set the image itself; onResourceReady does so after
        // sizing the view.
        Glide.with(imageView.getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                if (params != null && bitmap.getWidth() > 0) {
                    params.width = width;
                    // Integer math: width 300 with a 400x600 bitmap gives height 450. The bitmap
                    // width check avoids dividing by zero, and without layout params the bitmap is
                    // still set at the view's current size.
                    params.height = width * bitmap.getHeight() / bitmap.getWidth();
                    imageView.setLayoutParams(params);
                }
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * 不加载网络图片，只显示占位图
     */
    public void showPlaceholder(int drawableRes, ImageView imageView) {
        // Clears any pending or finished Glide load on this view first, so a late result cannot
        // replace the placeholder.
        Glide.clear(imageView);
        imageView.setImageResource(drawableRes);
    }
}
