/*
 * Hosts a web game in a WebView and feeds remote keys into it by calling page JavaScript.
 * initWebView sets up the view and loads the game page, and calls java_tell(-2) once the page has
 * finished loading. Every key-down is passed to java_call with its Android key code. Back, home
 * and pausing the activity also send java_call(-1), and back closes the activity.
 */
package com.seldarel.uu.paradise.tv.ui.ive;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldarel.uu.paradise.tv.BaseActivity;
import com.seldarel.uu.paradise.tv.R;

@SuppressLint("JavascriptInterface")
public class IveWebviewActivity extends BaseActivity {
	private WebView webview = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ive_webview);
		// initWebView must run after setContentView, because it looks up the WebView in that
		// layout; every key handler and onPause use webview.
		initWebView();
	}
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {		   
        // In the D-pad branches the code only prints; the key code is sent to the page in every
        // case.
        if (event.getAction() != KeyEvent.ACTION_UP) {			
			if (event.getKeyCode()==KeyEvent.KEYCODE_DPAD_LEFT) {
				System.out.println("左");
			}else if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_RIGHT) {
				System.out.println("右");
			}else if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_UP) {
				System.out.println("上");
			}else if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_DOWN) {
				System.out.println("下");
			} else if(event.getKeyCode()==KeyEvent.KEYCODE_HOME) {
				//返回主页
				webview.loadUrl("javascript:java_call(-1)");
			}
			//把按键码传给页面
			    int codeV=event.getKeyCode();
				// For example, D-pad left sends java_call(21). Home reaches the page twice:
				// java_call(-1), then java_call(3).
				webview.loadUrl("javascript:java_call("+codeV+")");
			// The superclass then calls onKeyDown, so back sends java_call(4) and then
			// java_call(-1).
			return super.dispatchKeyEvent(event);
        }
        // 抬起事件直接消费
        return true;
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//退出游戏
			webview.loadUrl("javascript:java_call(-1)");
			finish();
		}else if(keyCode == KeyEvent.KEYCODE_HOME) {
			//返回主页
			webview.loadUrl("javascript:java_call(-1)");
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    protected void onPause() {		  
		// Every pause, including the one that follows finish, sends java_call(-1), so the page can
		// receive it more than once.
		super.onPause();
		//退出游戏
		webview.loadUrl("javascript:java_call(-1)");
    }

	/**
	 * methodName：initWebView
	 * methodDescribe：初始化WebView设置
	 */
	private void initWebView() {
		webview = (WebView) super.findViewById(R.id.webview);		
		//允许javascript 
		WebSettings mWebSettings = webview.getSettings();
		// JavaScript must be on, or none of the java_call or java_tell calls would run.
		mWebSettings.setJavaScriptEnabled(true);
		//启用内置缩放设备
		mWebSettings.setBuiltInZoomControls(true);
		//适应屏幕
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);
		mWebSettings.setSupportZoom(true);
		//DOM存储API是否可用。
		mWebSettings.setDomStorageEnabled(true);
		webview.requestFocus();
		//允许从文件系统加载。
		mWebSettings.setAllowFileAccess(true);
		//滚动条覆盖在内容区域外侧
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		//关闭横向滚动条
		webview.setHorizontalScrollBarEnabled(false);
		//设置缩放初始比率
		webview.setInitialScale(100);
		webview.setHorizontalScrollbarOverlay(true);
		mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning the default result lets links load inside this WebView.
				return super.shouldOverrideUrlLoading(view, url);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				//页面加载完成，通知页面
				webview.loadUrl("javascript:java_tell(-2)");
			}
		});
		//解决js无法用alert弹出
		webview.setWebChromeClient(new WebChromeClient());
		//加载游戏加载网址
		webview.loadUrl("http://tv-game.example/game");
	}
	
	
}
