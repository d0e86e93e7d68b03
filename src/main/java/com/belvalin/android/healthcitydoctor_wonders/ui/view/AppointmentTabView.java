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

public class AppointmentTabView extends FrameLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView badgeView;
    private int tabPosition = -1;
    private Context context;
    private View rootView;
    private String[] titles = {"预约挂号", "预约检查", "预约床位"};
    private int[] selectedIcons = {R.drawable.blue_yygh, R.drawable.blue_yyjc, R.drawable.blue_yycw};
    private int[] unselectedIcons = {R.drawable.gray_yygh, R.drawable.gray_yyjc, R.drawable.gray_yycw};

    public AppointmentTabView(Context context, @DrawableRes int icon, CharSequence title) {
        this(context, null, icon, title);
    }

    public AppointmentTabView(Context context, AttributeSet attrs, @DrawableRes int icon, CharSequence title) {
        this(context, attrs, 0, icon, title);
    }

    public AppointmentTabView(Context context, AttributeSet attrs, int defStyleAttr, @DrawableRes int icon, CharSequence
            title) {
        super(context, attrs, defStyleAttr);
        initView(context, icon, title);
    }

    private void initView(Context context, int icon, CharSequence title) {
        this.context = context;
        LinearLayout tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabLayout.setGravity(Gravity.CENTER);
        tabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transport));
        FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tabParams.gravity = Gravity.CENTER;
        tabLayout.setLayoutParams(tabParams);

        iconView = new ImageView(context);
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                getResources().getDisplayMetrics());
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(w, w);
        iconView.setImageResource(icon);
        iconView.setLayoutParams(iconParams);
        tabLayout.addView(iconView);

        titleView = new TextView(context);
        titleView.setText(title);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        titleParams.leftMargin = 10;
        titleView.setTextSize(14);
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
        if (selected) {
            for (int j = 0; j < titles.length; j++) {
                if (titleView.getText().equals(titles[j])) {
                    iconView.setImageResource(selectedIcons[j]);
                }
            }
            titleView.setTextColor(ContextCompat.getColor(context, R.color.text_menu_select));
        } else {
            for (int j = 0; j < titles.length; j++) {
                if (titleView.getText().equals(titles[j])) {
                    iconView.setImageResource(unselectedIcons[j]);
                }
            }
            titleView.setTextColor(ContextCompat.getColor(context, R.color.text_menu_unselect));
        }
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
