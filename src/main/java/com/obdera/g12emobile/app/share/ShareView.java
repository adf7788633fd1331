/*
 * Lays out the share panel: it inflates the dialog layout and fills its row with one item per icon
 * and name pair. A tap on an item reports the item's index through ItemClickListener. Items are
 * built in a post() after inflation. The cancel text and background are exposed through getters so
 * the owner can wire up dismissal.
 */
package com.obdera.g12emobile.app.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.DimenUtil;
import com.obdera.g12emobile.R;

public class ShareView extends RelativeLayout {
    /**
     * The two arrays are read by the same index and must stay the same length. Index i is the type
     * reported on a tap, so reordering them changes which platform each type means.
     */
    private int[] shareIcons = new int[]{R.mipmap.btn_share_wx, R.mipmap.btn_share_pyq, R.mipmap.btn_share_qq};
    private String[] shareNames = new String[]{"微信好友", "微信朋友圈", "QQ"};

    private LinearLayout ll_share;
    private TextView tv_cancel;
    private RelativeLayout rl_background;

    public ShareView(Context context) {
        super(context);
        initViews();
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.view_share_dlg, this);
        ll_share = (LinearLayout) view.findViewById(R.id.rl_share);
        tv_cancel = (TextView) view.findViewById(R.id.tv_share_cancel);
        rl_background = (RelativeLayout) view.findViewById(R.id.rl_share_bg);
        // Items are added on a later UI loop pass, after the layout is attached to this view.
        ll_share.post(new Runnable() {
            @Override
            public void run() {
                populateItems();
            }
        });
    }

    private void populateItems() {
        for (int i = 0; i < shareIcons.length; i++) {
            final int position = i;
            View v = inflate(getContext(), R.layout.view_share_item, null);
            ImageView iv_share = (ImageView) v.findViewById(R.id.iv_share);
            TextView tv_share_name = (TextView) v.findViewById(R.id.tv_share_name);
            iv_share.setImageResource(shareIcons[i]);
            tv_share_name.setText(shareNames[i]);
            // Each item is 135 dp tall (converted to px) and has weight 1, so items split the
            // linear layout's space evenly.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dip2px(135));
            layoutParams.weight = 1;
            // Item views get ids 1 to n, one more than their index.
            v.setId(i + 1);
            v.setLayoutParams(layoutParams);
            ll_share.addView(v);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are forwarded through itemClickListener, so setItemClick must be called
                    // before any item is tapped.
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(int type);
    }

    private ItemClickListener itemClickListener;

    public void setItemClick(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public TextView getTv_cancel() {
        return tv_cancel;
    }

    public RelativeLayout getRl_background() {
        return rl_background;
    }
}
