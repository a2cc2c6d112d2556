/*
 * Lists ads in a RecyclerView from a list of ad beans. Each bind sets the title, shows the
 * description only when it is non-empty and prints the first 16 characters of the end time. It
 * then has Glide load the ad image into the holder.
 */
package com.valrira.mfmptm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.bean.AdsData;

import java.util.List;

public class RvAdsAdapter extends RecyclerView.Adapter<RvAdsAdapter.ViewHolder> {
    public Context context;
    public List<AdsData.DataBean> ads;

    public RvAdsAdapter(Context context, List<AdsData.DataBean> ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_ads,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AdsData.DataBean dataBean = ads.get(position);
        holder.tvTitle.setText(dataBean.getTitle());
        // The view is made visible again in this branch because a recycled holder may have been
        // hidden by an earlier empty item; a null content throws here.
        if (!dataBean.getContent().equals("")) {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(dataBean.getContent());
        } else {
            holder.tvDesc.setVisibility(View.GONE);
        }
        // The end time needs at least 16 characters or substring throws; a 19-character value
        // keeps its first 16 and drops the last 3.
        holder.tvDate.setText(dataBean.getEnd_time().substring(0,16));
        Glide.with(context).load(dataBean.getImg()).into(holder.iv);

    }

    @Override
    public int getItemCount() {
        // ads must not be null; an empty list shows nothing.
        return ads.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.iv)
        public ImageView iv;
        @BindView(R.id.tv_date)
        public TextView tvDate;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
