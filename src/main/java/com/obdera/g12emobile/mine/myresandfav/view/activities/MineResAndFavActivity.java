/*
 * Shows a tabbed list of favorites, resources or publications, chosen by the intent's type extra.
 * initData stores that extra in the static resType and builds the tab titles from it. initView
 * then attaches a pager whose tab count, tab labels and per-page childType all come from titles
 * and resType, and it sets the heading and the edit button. Only my_fav shows the edit button; its
 * toggle updates the static isEditing and posts the new state under tag_edit for any subscriber.
 */
package com.obdera.g12emobile.mine.myresandfav.view.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.androidkun.xtablayout.XTabLayout;
import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BaseModelFragmentActivity;
import com.obdera.g12emobile.mine.myresandfav.view.fragments.MineResAndFavFragment;

import org.simple.eventbus.EventBus;

/**
 * 资源、收藏 Tab 页
 */
public class MineResAndFavActivity extends BaseModelFragmentActivity {

    private XTabLayout tabLayout;
    private SViewPager viewPager;
    private ResAndFavPagerAdapter pagerAdapter;
    private String[] titles;
    /**
     * 收藏、我的资源、我的发布
     */
    public static String resType;
    private TextView titleView2;
    private TextView editButton;
    private ImageView backButton;

    /**
     * Static so it can be read without a reference; onDestroy resets it to false, while resType
     * keeps its last value.
     */
    public static boolean isEditing;// 是否处于编辑状态

    @Override
    protected void initBeforeCreate() {
        setContentView(R.layout.activity_mine_res_and_fav);
    }

    @Override
    protected void initData() {
        // resType is read before initTitles because the titles, and so the page count, depend on
        // it.
        resType = getIntent().getStringExtra("type");
        initTitles();
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.xtl_sticky_indicator);
        viewPager = findViewById(R.id.svp_content);
        backButton = findViewById(R.id.iv_back);
        titleView2 = findViewById(R.id.tv_title);
        editButton = findViewById(R.id.tv_edit);

        // Titles must already exist here: the adapter's getCount returns titles.length, and
        // setupWithViewPager takes tab labels from getPageTitle.
        viewPager.setCanScroll(true);
        pagerAdapter = new ResAndFavPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        updateTitle();
        updateEditButton();
    }

    /**
     * 列表是否展示编辑按钮
     */
    private void updateEditButton() {
        // Only the favorites type gets an edit button; a null resType also hides it.
        if ("my_fav".equals(resType)) {
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }

    }

    private void updateTitle() {
        // An empty or missing type leaves the layout's title text; an unknown type gets the same
        // heading as my_res.
        if (TextUtils.isEmpty(resType)) {
            return;
        }

        String title;
        switch (resType) {
            case "my_pub":
                title = "我的发布";
                break;
            case "my_fav":
                title = "我的收藏";
                break;
            case "my_res":
                title = "我的资源";
                break;
            default:
                title = "我的资源";
                break;
        }

        titleView2.setText(title);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this::onBackClick);
        editButton.setOnClickListener(this::onEditClick);
    }

    /**
     * 处理收藏列表的编辑状态
     *
     * @param view
     */
    private void onEditClick(View view) {
        if (isEditing) {
            isEditing = false;
            editButton.setText(getResources().getString(R.string.mine_edit));
            editButton.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        } else {
            isEditing = true;
            editButton.setText(getResources().getString(R.string.mine_cancel));
            editButton.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
        // Subscribers of tag_edit receive the new boolean state; the button text and color are
        // switched before it is posted.
        EventBus.getDefault().post(isEditing, "tag_edit");
    }

    private void initTitles() {
        // Page counts follow from these arrays: 3 for my_fav and unknown types, 4 for my_res and
        // my_pub.
        switch (resType) {
            case "my_fav":
                titles = new String[]{"视频", "音频", "文档"};
                break;
            case "my_res":
                titles = new String[]{"已发布", "已获取", "待审核", "已撤回"};
                break;
            case "my_pub":
                titles = new String[]{"全部", "视频", "音频", "文档"};
                break;
            default:
                titles = new String[]{"视频", "音频", "文档"};
                break;
        }
    }

    class ResAndFavPagerAdapter extends FragmentPagerAdapter {

        public ResAndFavPagerAdapter(FragmentManager fm) {
            // With this behavior flag, the pager reports page visibility to fragments through
            // setUserVisibleHint.
            super(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @Override
        public Fragment getItem(int position) {
            String childType;
            // Each page gets a new fragment with a childType picked from resType and position. For
            // my_res, any position outside 1 to 3 gives published. For other types, position 3 or
            // above gives all; my_pub shows all first, so its positions are shifted by one.
            if ("my_res".equals(resType)) {
                switch (position) {
                    case 1:
                        childType = "buyed";
                        break;
                    case 2:
                        childType = "audited";
                        break;
                    case 3:
                        childType = "recall";
                        break;
                    default:
                        childType = "published";
                        break;
                }
            } else {
                // For my_pub, tab 0 gives index -1 and so all, and tab 1 gives index 0 and so
                // video; for my_fav, tab 2 gives doc.
                int index = "my_pub".equals(resType) ? position - 1 : position;
                switch (index) {
                    case 0:
                        childType = "video";
                        break;
                    case 1:
                        childType = "audio";
                        break;
                    case 2:
                        childType = "doc";
                        break;
                    default:
                        childType = "all";
                        break;
                }
            }
            Bundle bundle = new Bundle();
            MineResAndFavFragment fragment = new MineResAndFavFragment();
            bundle.putString("childType", childType);
            fragment.setArguments(bundle);
            return fragment;

        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels come straight from titles, so position must be below titles.length.
            return titles[position];
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as gone after
            // notifyDataSetChanged and build each one again through getItem.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    protected void initWidgets() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭编辑状态
        isEditing = false;
    }

    @Override
    public TitleBarView createTitleView() {
        return null;
    }

    @Override
    protected void initAdapter() {
    }
}
