/*
 * Hosts three child activities as swipeable pages of a ViewPager, with three text tabs above that
 * mark the current page. onCreate builds a LocalActivityManager, which starts each child and
 * returns its decor view as a page. The lifecycle overrides forward resume, pause and destroy to
 * that manager so the children follow the host. Page swipes and tab clicks both call setCurrentTip
 * to recolor the tabs, and setTabColor lets other code change the page by posting to the main
 * thread.
 */
package cn.com.tx.aus.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.tjqr.aus.R;
import cn.com.tx.aus.activity.widget.ViewPaperAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabRecommedActivity extends BaseActivity implements View.OnClickListener{
	private ViewPager				radio_view_pager;
	private TextView tab1,tab2,tab3;
	private List<View> views = new ArrayList<View>();
	private LocalActivityManager manager = null;  
	Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aus_remain);
		// The manager must exist and receive dispatchCreate before initView runs, because getView
		// starts every child through it; true is the single-mode flag.
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState);
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		manager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		manager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.dispatchDestroy(isFinishing());
	}

	private void initView(){
		tab1 = (TextView) findViewById(R.id.tab1);
		tab2 = (TextView) findViewById(R.id.tab2);
		tab3 = (TextView) findViewById(R.id.tab3);
		radio_view_pager = (ViewPager) findViewById(R.id.radio_view_pager);
		// Clears any child views from the pager before the adapter supplies the pages.
		radio_view_pager.removeAllViews();
		Intent intent = new Intent(mBaseContext, NewTab1Activity.class);
		// Adding order fixes page indexes: 0 is NewTab1Activity, 1 OnlineActivity, 2
		// Tab5LoveActivity, matching tab1 to tab3 and the cases in setCurrentTip and onClick.
		views.add(getView("recommed",intent));
		Intent intent2 = new Intent(mBaseContext, OnlineActivity.class);
		views.add(getView("online",intent2));
		Intent intent3 = new Intent(mBaseContext, Tab5LoveActivity.class);
		views.add(getView("love",intent3));
		radio_view_pager.setAdapter(new ViewPaperAdapter(views));
		radio_view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setCurrentTip(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
	}

	/**
	 * Gives the tab at index pre the selected color and the other two the normal color; an index
	 * outside 0 to 2 leaves all colors as they were.
	 */
	private void setCurrentTip(int pre){
		switch (pre) {
		case 0:
			tab1.setTextColor(getResources().getColor(R.color.recommed_text_color_p));
			tab2.setTextColor(getResources().getColor(R.color.recommed_text_color_n));
			tab3.setTextColor(getResources().getColor(R.color.recommed_text_color_n));
			break;
		case 1:
			tab1.setTextColor(getResources().getColor(R.color.recommed_text_color_n));
			tab2.setTextColor(getResources().getColor(R.color.recommed_text_color_p));
			tab3.setTextColor(getResources().getColor(R.color.recommed_text_color_n));
			break;
		case 2:
			tab1.setTextColor(getResources().getColor(R.color.recommed_text_color_n));
			tab2.setTextColor(getResources().getColor(R.color.recommed_text_color_n));
			tab3.setTextColor(getResources().getColor(R.color.recommed_text_color_p));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Starts the child activity under the given id in the shared manager and returns its window's
	 * root view to embed as a page.
	 */
	private View getView(String id, Intent intent){
		return manager.startActivity(id, intent).getDecorView();
	}
	
	private void initData(){
	}
	
	/**
	 * Time of the last back press that showed the toast; it starts at 0, so the first press always
	 * exceeds the 2000 ms window.
	 */
	private long mExitTime;  
	// Back must be pressed twice within two seconds to exit
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		boolean result=true;
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			// Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500
			// differs by 1500, not over 2000, so the activity finishes and the process exits,
			// while a press at 12500 would show the toast again.
			if ((System.currentTimeMillis() - mExitTime) > 2000)
			{
				Toast.makeText(this, "再按一次退出！", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			}
			else
			{
				finish(); 
				System.exit(0); 
				super.onBackPressed();
			}
			break;
		default:
			// Every other key gets the default handling and its result.
			result = super.onKeyDown(keyCode, event);
			break;
		}  
		return result;
	}  
	
	/**
	 * Switches the page later on the main-thread queue of mHandler; onPageSelected then recolors
	 * the tabs if the page changes.
	 */
	public void setTabColor(final int index){
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				radio_view_pager.setCurrentItem(index);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Recolors first, then switches; setCurrentItem also fires onPageSelected on a real page
		// change, which repeats the same recolor.
		switch (v.getId()) {
		case R.id.tab1:
			setCurrentTip(0);
			radio_view_pager.setCurrentItem(0);
			break;
		case R.id.tab2:
			setCurrentTip(1);
			radio_view_pager.setCurrentItem(1);
			break;
		case R.id.tab3:
			setCurrentTip(2);
			radio_view_pager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Message hook required by BaseActivity; this screen ignores every message.
	 */
	@Override
	public void receiveMessage(Object msg) {
		
	}

}
