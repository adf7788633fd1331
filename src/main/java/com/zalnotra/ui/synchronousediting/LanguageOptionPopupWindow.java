/*
 * Shows a fixed-size drop-down list of the names in languages, highlights the current one and
 * reports the user's choice. showPop updates currentString, refreshes the adapter so every row is
 * recolored, anchors the popup centred under a view, and scrolls the current row near the top.
 * Clicking a row stores its name in currentString, calls onSelectLanguage with the name and index,
 * then dismisses the popup. Every dismissal, whether from a click or an outside touch, reaches
 * onDismiss, which forwards onDisMiss to the listener.
 */
package com.zalnotra.ui.synchronousediting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;

public class LanguageOptionPopupWindow implements PopupWindow.OnDismissListener {

    private Context mContext;
    private PopupWindow popupWindow;
    private ListView listView;
    private PageAdapter adapter;
    /**
     * This is the 1-based position of currentString, recomputed in showPop and used only to choose
     * the scroll position.
     */
    private int currentNum = 1;
    private String currentString = ""; // 当前语言
    private int nums = 1;
    public PopupWindowListener listener;

    String[] languages = new String[]{"Textile","C","C++","CSS","Go","HTML","Java","Javascript",
            "Markdown","Pascal","Perl","PHP","Python","R","Ruby","Rust","SQL","Swift"};

    public LanguageOptionPopupWindow(Context context) {
        this.mContext = context;
        // Until showPop receives a name, the first entry, "Textile", counts as selected.
        currentString = languages[0];
        initView();
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onDisMiss();
        }
    }

    public interface PopupWindowListener {
        void onDisMiss();
        void onSelectLanguage(String language,int index);
    }

    public void setListener(PopupWindowListener listener) {
        this.listener = listener;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_language_option, null, false);
        listView = view.findViewById(R.id.page_listview);
        adapter = new PageAdapter();
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
        }
        popupWindow.setContentView(view);
        popupWindow.setWidth(KeyBoardUtil.dp2px(mContext, 148));
        popupWindow.setHeight(KeyBoardUtil.dp2px(mContext, 225));

        // A transparent background drawable, together with outside-touchable and focusable, lets a
        // touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(this);
    }

    class PageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return languages.length;
        }

        @Override
        public Object getItem(int position) {
            return languages[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in the view's tag, so inflation and
            // scaling run only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.tk_item_page_list_tv, null, false);
                holder = new ViewHolder();
                holder.tv_num = (TextView) convertView.findViewById(R.id.page_list_tv);
                ScreenScale.scaleView(convertView, "PageNumAdapter");
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_num.setText(languages[position]);

            // Highlighting matches on the name, not the position, so any row whose text equals
            // currentString is coloured.
            if (currentString.equals(languages[position])) {
                holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.color_ff3997F8));
            } else {
                holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.white));
            }


            // The listener is rebound on every call because a recycled view must report its new
            // position, not the one it was first built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentString = languages[position];
                    if (null != listener) {
                        listener.onSelectLanguage(currentString,position);
                    }
                    // Dismissing fires onDismiss, so the listener gets onSelectLanguage first and
                    // onDisMiss after it.
                    dismissPop();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tv_num;
        }
    }

    public void showPop(View view, String language) {
        if (popupWindow != null) {
            // A null or empty language keeps the previous selection.
            if (!TextUtils.isEmpty(language)) {
                currentString = language;
            }
            adapter.notifyDataSetChanged();
            int viewWidth = view.getWidth();// parent view
            int popWidth = popupWindow.getWidth();// popupWindow

            // The x offset centres the popup under the anchor. For example, an anchor 300 px wide
            // and a popup 296 px wide give 150 - 148 = 2. The y offset of -10 raises the popup by
            // 10 px.
            popupWindow.showAsDropDown(view, (viewWidth / 2) - (popWidth / 2), -10);
            // If no name matches, currentNum keeps its earlier value.
            for (int i = 0; i < languages.length; i++) {
                if (languages[i].equals(currentString)) {
                    currentNum = i + 1;
                }
            }
            // This shows one row above the current one. "Java" is at index 6, so currentNum is 7
            // and the selection is 5. For "Textile", currentNum is 1 and max(-1, 0) gives 0.
            listView.setSelection(Math.max(currentNum - 2, 0));
        }
    }

    public void dismissPop() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

}
