/*
 * Shows two chart pages, a one-day chart and a K-line chart, in a ViewPager under a two-tab header
 * styled for light or dark mode. onCreate reads the dark-mode flag and the starting page from the
 * intent extra "position", fills the fragment list, binds it to the pager and highlights the
 * matching tab. Tab clicks go through onClick to updateTabView, which restyles both tabs and
 * switches the pager page; the close icon finishes the activity. The darkmodel flag, the fragment
 * list and the tab views are state shared by these methods.
 */
package icl.com.xmmg.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.NoTouchScrollViewpager;
import icl.com.xmmg.adapter.SimpleFragmentPagerAdapter;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.fragment.ChartKLineFragment;
import icl.com.xmmg.fragment.ChartOneDayFragment;
import icl.com.xmmg.utils.DeviceUtil;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;

public class StockDetailLandActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.tv_tab_oneday)
    TextView tv_tab_oneday;
    @BindView(R.id.tv_tab_kline)
    TextView tv_tab_kline;
    @BindView(R.id.tv_line_oneday)
    TextView tv_line_oneday;
    @BindView(R.id.tv_line_kline)
    TextView tv_line_kline;
    @BindView(R.id.view_pager)
    NoTouchScrollViewpager viewPager;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    /**
     * Read once in onCreate; a change to the preference only takes effect when the screen is
     * created again.
     */
    private boolean darkmodel;
    /**
     * Index 0 holds the one-day chart and index 1 the K-line chart; updateTabView relies on this
     * order.
     */
    private ArrayList<Fragment> fragment = new ArrayList<>();
private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_detail_land);
        // Must follow setContentView, because binding looks up the annotated views in the inflated
        // layout.
        ButterKnife.bind(this);
        darkmodel = Utils.getBooleanSP(StockDetailLandActivity.this, Constant.yejianFile, Constant.yejian, false);
        iv_close.setBackgroundResource(R.mipmap.icon_close);
        iv_close.setOnClickListener(this);
        //添加刘海屏适配

        if (DeviceUtil.hasNotchScreen(this)){
            System.out.println("是刘海屏=============");
            // The cast assumes the pager sits in a RelativeLayout; the margin of 60 is in pixels,
            // not dp.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.leftMargin = 60;
            viewPager.setLayoutParams(layoutParams);
        }

        if (!darkmodel) {
            rl1.setBackgroundColor(getResources().getColor(R.color.white));
            viewPager.setBackgroundColor(getResources().getColor(R.color.white));
        }else {
            rl1.setBackgroundColor(getResources().getColor(R.color.moshi_hei_bg));
            viewPager.setBackgroundColor(getResources().getColor(R.color.moshi_hei_bg));
        }
        // Any value other than 0 selects the K-line tab in the check below, while setCurrentItem
        // clamps values above 1 to the last page.
        position=getIntent().getIntExtra("position",0);
        fragment.add(ChartOneDayFragment.newInstance(true));
        fragment.add(ChartKLineFragment.newInstance(1, true));
        // A limit equal to the page count keeps both chart fragments alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(fragment.size());
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragment));
        viewPager.setCurrentItem(position);
        if (position==0){
            updateTabView(tv_tab_oneday, tv_line_oneday);
        }else {
            updateTabView(tv_tab_kline, tv_line_kline);
        }
        ImmersionBar.setTitleBar(this, rl1);
        ImmersionBar.setStatusBarView(this, null);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
        tv_tab_oneday.setOnClickListener(this);
        tv_tab_kline.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_oneday:
                updateTabView(tv_tab_oneday, tv_line_oneday);
                break;
            case R.id.tv_tab_kline:
                updateTabView(tv_tab_kline, tv_line_kline);
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Gives the chosen tab the main color, larger text and a colored underline, then resets the
     * other tab to the mode's colors and smaller text and shows the matching page; for example,
     * passing tv_tab_kline takes the else branch, restyles the one-day tab and moves the pager to
     * page 1.
     */
    private void updateTabView(TextView textView, TextView line) {
        textView.setTextColor(getResources().getColor(R.color.main_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize
                (R.dimen.TextSize17));
        line.setBackgroundColor(getResources().getColor(R.color.main_color));
        // The branch is picked by reference identity, so any tab other than tv_tab_oneday is
        // handled as the K-line tab.
        if (textView == tv_tab_oneday) {
            if (!darkmodel) {
                tv_tab_kline.setTextColor(getResources().getColor(R.color.text_san));
                // The unselected underline takes the background color of the current mode (white
                // or moshi_hei_bg), so it blends into the header.
                tv_line_kline.setBackgroundColor(getResources().getColor(R.color.white));
            }else {
                tv_tab_kline.setTextColor(getResources().getColor(R.color.white));
                tv_line_kline.setBackgroundColor(getResources().getColor(R.color.moshi_hei_bg));
            }
            tv_tab_kline.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize
                    (R.dimen.TextSize15));
            // An empty slot is filled with a new fragment created with false and a fresh adapter
            // is installed before switching; otherwise only the current page changes.
            if (fragment.get(0) == null) {
                fragment.set(0, ChartOneDayFragment.newInstance(false));
                viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragment));
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(0);
            }

        } else {
            if (!darkmodel) {
                tv_tab_oneday.setTextColor(getResources().getColor(R.color.text_san));
                tv_line_oneday.setBackgroundColor(getResources().getColor(R.color.white));
            }else {
                tv_tab_oneday.setTextColor(getResources().getColor(R.color.white));
                tv_line_oneday.setBackgroundColor(getResources().getColor(R.color.moshi_hei_bg));
            }
            tv_tab_oneday.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize
                    (R.dimen.TextSize15));
            if (fragment.get(1) == null) {
                fragment.set(1, ChartKLineFragment.newInstance(1, false));
                viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragment));
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(1);
            }
        }

    }
}
