package com.evnorex.firsthouse.adapter;

import android.widget.ImageView;

import com.b.a.h.f;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.LiveCommentListEntity;
import com.evnorex.firsthouse.util.CircleTransformation;
import com.evnorex.firsthouse.util.DateUtils2;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;

/**
 * 直播评论数据列表适配器
 */

public class LiveCommentAdapter extends c_2<LiveCommentListEntity.LiveComment, e_2> {

    public LiveCommentAdapter() {
        // No initial list is passed to the base class, unlike the other adapters here.
        super(R.layout.item_live_comment);
    }

    @Override
    protected void a(e_2 helper, LiveCommentListEntity.LiveComment entity) {
        ImageView avatar = (ImageView) helper.e(R.id.iv_avatar);
        // The avatar goes through CircleTransformation, with details_icon_head passed twice,
        // matching the avatar setup in LiveCommentRecyclerAdapter.
        com.b.a.c_2.c(v)
                .a(entity.getCommenterHeader())
                .a(new f()
                        .e(R.mipmap.details_icon_head)
                        .g(R.mipmap.details_icon_head)
                        .t()
                        .b(new CircleTransformation(v)))
                .a(avatar);
        helper.a(R.id.tv_name, entity.getCommenterName());
        // The comment time string goes to the same fuzzy-time formatter used for other timestamps.
        helper.a(R.id.tv_time, DateUtils2.toFuzzyTimeFromString(entity.getCommentTime()));
        helper.a(R.id.tv_content, entity.getCommentContent());
    }
}
