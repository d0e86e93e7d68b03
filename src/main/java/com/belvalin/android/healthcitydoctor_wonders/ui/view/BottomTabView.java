package com.belvalin.android.healthcitydoctor_wonders.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.android.healthcitydoctor_wonders.R;

public class BottomTabView extends FrameLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView badgeView;
    private int tabPosition = -1;
    private Context context;
    private String[] titles = { "工作报告", "预约", "签约居民", "个人中心"};
    private int[] selectedIcons={R.drawable.bottom_gzpt_blue,R.drawable.bottom_yygl_blue,R.drawable.bottom_hzgl_blue,R.drawable.bottom_grzx_blue};
    private int[] unselectedIcons={R.drawable.bottom_gzpt_gray,R.drawable.bottom_yygl_gray,R.drawable.bottom_hzgl_gray,R.drawable.bottom_grzx_gray};

    public BottomTabView(Context context, @DrawableRes int icon, CharSequence title) {
        this(context, null, icon, title);
    }

    public BottomTabView(Context context, AttributeSet attrs, @DrawableRes int icon, CharSequence title) {
        this(context, attrs, 0, icon, title);
    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyleAttr, @DrawableRes int icon, CharSequence
            title) {
        super(context, attrs, defStyleAttr);
        initView(context, icon, title);
    }

    private void initView(Context context, int icon, CharSequence title) {
        titles=getResources().getStringArray(R.array.bottom_tab_name);
        this.context = context;
        LinearLayout tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.VERTICAL);
        tabLayout.setGravity(Gravity.CENTER);
        tabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transport));
        FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tabParams.gravity = Gravity.CENTER;
        tabLayout.setLayoutParams(tabParams);

        iconView = new ImageView(context);
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34,
                getResources().getDisplayMetrics());
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(w, w);
        iconView.setImageResource(icon);
        iconView.setLayoutParams(iconParams);
        tabLayout.addView(iconView);

        titleView = new TextView(context);
        titleView.setText(title);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        titleView.setTextSize(12);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.text_menu_unselect));
        titleView.setLayoutParams(titleParams);
        tabLayout.addView(titleView);

        addView(tabLayout);

        int unreadHeight = dpToPx(context, 20);
        int paddingHorizontal = dpToPx(context, 5);
        badgeView = new TextView(context);
        badgeView.setBackgroundResource(R.drawable.bg_msg_bubble);
        badgeView.setMinWidth(unreadHeight);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        badgeView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams badgeViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, unreadHeight);
        badgeViewParams.gravity = Gravity.CENTER;
        badgeViewParams.leftMargin = dpToPx(context, 17);
        badgeViewParams.bottomMargin = dpToPx(context, 14);
        badgeView.setLayoutParams(badgeViewParams);
        badgeView.setVisibility(View.GONE);
        addView(badgeView);
    }

    /**
     * dp转px
     */
    private int dpToPx(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * @return Returns the tabPosition.
     */
    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * @return Returns the unreadCount.
     */
    public int getUnreadCount() {
        if (TextUtils.isEmpty(badgeView.getText())) {
            return 0;
        } else {
            if (badgeView.getText().toString().equals("99+")) {
                return 99;
            } else {
                int tmp = 0;
                try {
                    tmp = Integer.valueOf(badgeView.getText().toString());
                } catch (Exception e) {
                }
                return tmp;
            }
        }
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        for(int j=0;j<titles.length;j++){
            if(titleView.getText().equals(titles[j])){
                iconView.setImageResource(selected?selectedIcons[j]:unselectedIcons[j]);
            }
        }
        titleView.setTextColor(selected ? ContextCompat.getColor(context, R.color.text_menu_select) : ContextCompat
                .getColor(context, R.color.text_menu_unselect));
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
        if (tabPosition == 0) {
            setSelected(true);
        }
    }

    public void setUnreadCount(int unreadCount) {
        if (unreadCount <= 0) {
            badgeView.setText(String.valueOf(0));
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                badgeView.setText("99+");
            } else {
                badgeView.setText(String.valueOf(unreadCount));
            }
        }
    }
}
