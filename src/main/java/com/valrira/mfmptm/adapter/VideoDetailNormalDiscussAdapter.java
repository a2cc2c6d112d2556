/*
 * A BaseAdapter for a ListView that reuses convertView rows and fills the shared fields through
 * the static bindRow. Three public flags shape each row: hot shows a marker, openDetail decides
 * whether the reply count and the click handler appear, and isBuy is read only when a row is
 * tapped. hot and openDetail are read in getView, so a change shows only on rows bound afterwards.
 */
package com.valrira.mfmptm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.DiscussDetailActivity;
import com.valrira.mfmptm.bean.VideoCommentBeanNew;
import com.valrira.mfmptm.utils.DateUtils;
import com.valrira.mfmptm.utils.ImageLoader;

import java.util.List;

/**
 * 视频讨论列表：头像、昵称、时间、内容、回复数。点一条打开它的回复页（DiscussDetailActivity，
 * extra comment 为这条讨论的 JSON）；未购买课程时只提示。回复页自己的列表也用它，那里不再往下打开
 */
public class VideoDetailNormalDiscussAdapter extends BaseAdapter {

    public final Context context;
    /**
     * The caller's list is kept by reference, so changes to it show after the next
     * notifyDataSetChanged.
     */
    public final List<VideoCommentBeanNew.DataBean> comments;
    /**
     * False by default, so a tap only shows the toast until setIsBuy(true) is called.
     */
    public boolean isBuy;
    /**
     * True by default; the reply page's own list turns it off so its rows do not open further.
     */
    public boolean openDetail = true;
    public boolean hot;

    public VideoDetailNormalDiscussAdapter(Context context, List<VideoCommentBeanNew.DataBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    /**
     * Takes effect on the next tap without a rebind, because the click handler reads this field
     * when it runs.
     */
    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * 点一条是否打开它的回复页
     */
    public void setOpenDetail(boolean openDetail) {
        this.openDetail = openDetail;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public VideoCommentBeanNew.DataBean getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow a comment when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so both branches below reset the reply count and the click state to
        // avoid leftovers from the row's last use.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_discuss, parent, false);
        }
        final VideoCommentBeanNew.DataBean comment = comments.get(position);
        bindRow(convertView, comment);
        convertView.findViewById(R.id.tv_discuss_hot).setVisibility(hot ? View.VISIBLE : View.GONE);
        TextView replyNum = (TextView) convertView.findViewById(R.id.tv_discuss_reply_num);
        if (openDetail) {
            replyNum.setVisibility(View.VISIBLE);
            replyNum.setText("回复 " + comment.getReply_num());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBuy) {
                        Intent intent = new Intent(context, DiscussDetailActivity.class);
                        // The whole comment is sent as Gson JSON under the key comment, and the
                        // receiving page has to parse it back into the same DataBean shape.
                        intent.putExtra("comment", new Gson().toJson(comment));
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "您尚未购买此课程，暂不能回复", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            replyNum.setVisibility(View.GONE);
            // setOnClickListener sets a view clickable even when given null, so
            // setClickable(false) must come after it to stop the row reacting to presses.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        return convertView;
    }

    /**
     * 把一条讨论填进 item_video_discuss 的行
     */
    public static void bindRow(View row, VideoCommentBeanNew.DataBean comment) {
        // The parsed colour is passed to ImageLoader together with the avatar address and the
        // target view.
        ImageLoader.getInstance().loadImage(comment.getAvatar(), (ImageView) row.findViewById(R.id.iv_discuss_avatar),
                Color.parseColor("#ffccd7e1"));
        ((TextView) row.findViewById(R.id.tv_discuss_nick)).setText(comment.getNick());
        ((TextView) row.findViewById(R.id.tv_discuss_time)).setText(DateUtils.formatDateline(comment.getDateline()));
        ((TextView) row.findViewById(R.id.tv_discuss_content)).setText(comment.getContent());
    }
}
