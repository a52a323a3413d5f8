/*
 * Runs the main TV menu: nine image buttons that open the app's sections, an advert image that
 * cycles through a list from the server, and background music. onCreate looks up the buttons, asks
 * IMContact for adverts and starts the Ali TV SDK. D-pad keys are routed by hand in onKeyDown
 * using focusChangeID, which onFocusChange keeps current while it swaps each button's highlighted
 * drawable. The music player is created in onResume and released in onPause, and onDestroy tears
 * down the SDK and ends the process.
 */
package com.seldarel.uu.paradise.tv;

import alidemo.define.TestAccount;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.de.aligame.api.AliTvSdk;
import com.de.aligame.core.api.Listeners;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldarel.uu.paradise.tv.app.im.IMContact;
import com.seldarel.uu.paradise.tv.ui.ive.IveActivity;
import com.seldarel.uu.paradise.tv.ui.ive.IveApActivity;
import com.seldarel.uu.paradise.tv.ui.oral.OralActivity;
import com.seldarel.uu.paradise.tv.ui.poster.PosterActivity;
import com.seldarel.uu.paradise.tv.ui.record.RecordActivity;
import com.seldarel.uu.paradise.tv.utils.ActivityUtil;
import com.seldarel.uu.paradise.tv.utils.BackageMediaPlayer;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.utils.ImageUtils;
import com.seldarel.uu.paradise.tv.vos.Data;
import com.seldarel.uu.paradise.tv.vos.Program;

import java.util.List;

/**
 * 主导航页面
 */
@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener {

	private IMContact imContact;
	/**
	 * 控件
	 */
	ImageButton main_oral, main_next, main_billboard, main_training, main_tongpu,
			main_science, main_eit, main_interactive, main_security;

	/**
	 * Recreated on every onResume and set to null in onPause; runnableMedia checks for null before
	 * starting it.
	 */
	public BackageMediaPlayer bm;

	private ImageView imageAdvert;

	/**
	 * Display options from ImageUtils, used for every advert image the carousel loads.
	 */
	DisplayImageOptions option;

	String MODEL = "";

	/**
	 * Stays 0 until the first focus change, so the focus set during getView plays no sound.
	 * Every D-pad move in onKeyDown is chosen from the id stored here. Focus loss fires before
	 * focus gain, so after a move it holds the newly focused button's id.
	 */
	int focusChangeID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getView();
		// handleros is handed to IMContact here; its handleMessage is what reads a Program and
		// starts the carousel.
		imContact = new IMContact(this,handleros);
		imContact.getAdvertList();
		// Makes the oral button the starting point of the D-pad map whether or not the focus
		// request in getView has reached onFocusChange yet. Because the id is no longer 0, every
		// later focus gain plays the sound.
		focusChangeID = R.id.button_mainOral;
		option = ImageUtils.getDisplayImageOptionNO();

		initTvGameSDK();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh player is needed on each resume because onPause releases the previous one. The
		// 500 ms delayed start goes through runnableMedia, whose null check stops a pause inside
		// that window from starting a released player.
		bm = new BackageMediaPlayer(this, R.raw.gamebg);
		handleros.postDelayed(runnableMedia,500);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		bm.release();
		bm=null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The SDK is torn down first, then the runnable kills this app's own process.
		AliTvSdk.destroy();
		new Thread(new Runnable() {
			public void run() {
				try {
					android.os.Process.killProcess(android.os.Process.myPid());    //获取PID
					System.exit(-1);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}).run();
	}

	
	/**
	 * Moving focus fires onFocusChange, which updates focusChangeID; onKeyDown compares that value
	 * with its saved copy to tell whether a move was made.
	 */
	private void setImage(ImageButton view) {		
		view.requestFocus();
		view.setFocusable(true);
	}	
	/**
	 * Hand-written focus map for the nine buttons. Example: with focus on oral, Right calls
	 * setImage(main_eit), onFocusChange stores the eit id, it differs from focusBefore, and the
	 * key is consumed. Keys or ids with no entry leave focusChangeID unchanged and are passed to
	 * super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int focusBefore = focusChangeID;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed and shows ActivityUtil's exit dialog instead of closing the
			// page.
			ActivityUtil.getExitDialog(this);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			System.out.println("左");
			if (focusChangeID == R.id.button_mainOral) {
				setImage(main_training);
			} else if (focusChangeID == R.id.button_mainSecurity) {
				setImage(main_science);
			} else if (focusChangeID == R.id.button_mainScience) {
				setImage(main_billboard);
			} else if (focusChangeID == R.id.button_mainEit) {
				setImage(main_oral);
			} else if (focusChangeID == R.id.button_mainNext) {
				setImage(main_eit);
			} else if (focusChangeID == R.id.button_mainInteractive) {
				setImage(main_security);
			} else if (focusChangeID == R.id.button_mainTraining) {
				setImage(main_tongpu);
			}

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			System.out.println("右");
			if (focusChangeID == R.id.button_mainOral) {
				setImage(main_eit);
			} else if (focusChangeID == R.id.button_mainEit
					|| focusChangeID == R.id.button_mainInteractive) {
				// Right from either eit or interactive lands on next, and next's focus gain in
				// onFocusChange opens RecordActivity at once.
				setImage(main_next);
			} else if (focusChangeID == R.id.button_mainTongpu) {
				setImage(main_training);
			} else if (focusChangeID == R.id.button_mainBillboard) {
				setImage(main_science);
			} else if (focusChangeID == R.id.button_mainTraining) {
				setImage(main_oral);
			} else if (focusChangeID == R.id.button_mainSecurity) {
				setImage(main_interactive);
			} else if (focusChangeID == R.id.button_mainScience) {
				setImage(main_security);
			}

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			System.out.println(focusChangeID + "上" + R.id.button_mainScience);
			if (focusChangeID == R.id.button_mainOral) {
				setImage(main_security);
			} else if (focusChangeID == R.id.button_mainScience
					|| focusChangeID == R.id.button_mainTongpu) {
				setImage(main_billboard);
			} else if (focusChangeID == R.id.button_mainEit
					|| focusChangeID == R.id.button_mainNext) {
				setImage(main_interactive);
			} else if (focusChangeID == R.id.button_mainInteractive) {
				setImage(main_security);
			} else if (focusChangeID == R.id.button_mainTraining) {
				setImage(main_science);
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			System.out.println("下" + focusChangeID + "--------" + R.id.button_mainBillboard);
			if (focusChangeID == R.id.button_mainSecurity) {
				setImage(main_oral);
			} else if (focusChangeID == R.id.button_mainScience) {
				// Down from science and, in the next branch, from oral both lead to training.
				setImage(main_training);
			} else if (focusChangeID == R.id.button_mainOral
					|| focusChangeID == R.id.button_mainTongpu) {
				setImage(main_training);
			} else if (focusChangeID == R.id.button_mainBillboard) {
				setImage(main_tongpu);
			} else if (focusChangeID == R.id.button_mainNext
					|| focusChangeID == R.id.button_mainInteractive) {
				setImage(main_eit);
			}
		}

		// A move made here is the whole move: the framework's own focus search would go on from
		// the new button.
		if (focusChangeID != focusBefore) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Advert list from the latest Program message; the carousel reads it, and so does a billboard
	 * click at index imageCount.
	 */
	List<Data> dataList;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_mainBillboard:
			// imageCount stays -1 until the carousel has shown its first advert, so a billboard
			// click before then opens nothing. isactivity 0 opens the poster page with that
			// advert's pid, 1 opens IveApActivity, and any other value does nothing.
			if(imageCount!=-1){
				Data data = dataList.get(imageCount);
				if(data.getIsactivity()==0){
					Intent intent = new Intent(this, PosterActivity.class);
					intent.putExtra(PosterActivity.PID, data.getPid());
					intent.putExtra(ConstantClass.ACTIVITYTYPE,10001);
					startActivity(intent);
				}else if(data.getIsactivity()==1){
					Intent intent = new Intent(this, IveApActivity.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.button_mainInteractive://互动
			Intent intent2 = new Intent(this, IveActivity.class);
			startActivity(intent2);
			break;
		case R.id.button_mainNext:
			Intent i = new Intent(this, RecordActivity.class)
					.putExtra(ConstantClass.ACTIVITYTYPE, 10002);
			startActivity(i);
			overridePendingTransition(R.anim.out_from_left, R.anim.out_from_right);
			break;
		// Only the six buttons given Integer tags in getView reach here. For example, science
		// carries tag 2, so OralActivity starts with ACTIVITYTYPE 2.
		default:
			Intent intent = new Intent(this, OralActivity.class);
			intent.putExtra(ConstantClass.ACTIVITYTYPE, (Integer) v.getTag());
			startActivity(intent);
			break;
		}

	}

	private void getView() {
		main_oral = (ImageButton) findViewById(R.id.button_mainOral);
		main_next = (ImageButton) findViewById(R.id.button_mainNext);
		main_billboard = (ImageButton) findViewById(R.id.button_mainBillboard);
		main_training = (ImageButton) findViewById(R.id.button_mainTraining);
		main_tongpu = (ImageButton) findViewById(R.id.button_mainTongpu);
		main_science = (ImageButton) findViewById(R.id.button_mainScience);
		main_eit = (ImageButton) findViewById(R.id.button_mainEit);
		main_interactive = (ImageButton) findViewById(R.id.button_mainInteractive);
		main_security = (ImageButton) findViewById(R.id.button_mainSecurity);
		imageAdvert = (ImageView) findViewById(R.id.image_Advert);
			
		// These tags are the ACTIVITYTYPE values sent by onClick's default case; billboard,
		// interactive and next have their own cases and no tag.
		main_oral.setTag(1);
		main_science.setTag(2);
		main_training.setTag(3);
		main_eit.setTag(4);
		main_security.setTag(5);
		main_tongpu.setTag(6);
		
		main_oral.setOnClickListener(this);
		main_billboard.setOnClickListener(this);
		main_training.setOnClickListener(this);
		main_tongpu.setOnClickListener(this);
		main_next.setOnClickListener(this);
		main_science.setOnClickListener(this);
		main_eit.setOnClickListener(this);
		main_interactive.setOnClickListener(this);
		main_security.setOnClickListener(this);
		
		main_oral.setOnFocusChangeListener(this);
		main_billboard.setOnFocusChangeListener(this);
		main_training.setOnFocusChangeListener(this);
		main_tongpu.setOnFocusChangeListener(this);
		main_next.setOnFocusChangeListener(this);
		main_science.setOnFocusChangeListener(this);
		main_eit.setOnFocusChangeListener(this);
		main_interactive.setOnFocusChangeListener(this);
		main_security.setOnFocusChangeListener(this);
		// Focus is requested after the focus listeners are attached, so oral gets its highlighted
		// drawable. focusChangeID is still 0 at this point, so no sound plays.
		setImage(main_oral);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only focus gains after the first one play the sound. Each sound's player is released
		// when it ends.
		if(hasFocus&&focusChangeID!=0){
			MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.great);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mediaPlayer.start();
		} 
		focusChangeID = v.getId();
		// Each button switches between its plain drawable and its _ted drawable as it gains or
		// loses focus.
		switch (v.getId()) {
		case R.id.button_mainOral:
			if(hasFocus){
				main_oral.setBackgroundResource(R.drawable.main_oral_ted);
			}else{
				main_oral.setBackgroundResource(R.drawable.main_oral);
			}
			break;
		case R.id.button_mainBillboard:
			if(hasFocus){
				main_billboard.setBackgroundResource(R.drawable.main_billboard_ted);
			}else{
				main_billboard.setBackgroundResource(R.drawable.main_billboard);
			}
			break;
		case R.id.button_mainScience:
			if(hasFocus){
				main_science.setBackgroundResource(R.drawable.main_science_ted);
			}else{
				main_science.setBackgroundResource(R.drawable.main_science);
			}
			break;
		case R.id.button_mainTongpu:
			if(hasFocus){
				main_tongpu.setBackgroundResource(R.drawable.main_tongpu_ted);
			}else{
				main_tongpu.setBackgroundResource(R.drawable.main_tongpu);
			}
			break;
		case R.id.button_mainTraining:
			if(hasFocus){
				main_training.setBackgroundResource(R.drawable.main_training_ted);
			}else{
				main_training.setBackgroundResource(R.drawable.main_training);
			}
			break;
		case R.id.button_mainSecurity:
			if(hasFocus){
				main_security.setBackgroundResource(R.drawable.main_security_ted);
			}else{
				main_security.setBackgroundResource(R.drawable.main_security);
			}
			break;
		case R.id.button_mainInteractive://互动
			if(hasFocus){
				main_interactive.setBackgroundResource(R.drawable.main_interactive_ted);
			}else{
				main_interactive.setBackgroundResource(R.drawable.main_interactive);
			}
			break;
		case R.id.button_mainEit:
			if(hasFocus){
				main_eit.setBackgroundResource(R.drawable.main_eit_ted);
			}else{
				main_eit.setBackgroundResource(R.drawable.main_eit);
			}
			break;
		case R.id.button_mainNext:
			if(hasFocus){
				// next changes its image rather than its background, and gaining focus alone opens
				// the record page with the same extra and transition as a click.
				main_next.setImageResource(R.drawable.main_next_ted);
				Intent intent = new Intent(this, RecordActivity.class)
						.putExtra(ConstantClass.ACTIVITYTYPE, 10002);
				startActivity(intent);
				overridePendingTransition(R.anim.out_from_left, R.anim.out_from_right);
			}else{
				main_next.setImageResource(R.drawable.main_next);
			}
			break;
		}
	}

	/**
	 * 初始化阿里TV SDK
	 */
	private void initTvGameSDK() {
		// Logging is turned on, then init is called with the key, the secret and a TestAccount.
		// Both init callbacks are empty, so the page carries on the same way whether init finishes
		// or fails.
		AliTvSdk.logSwitch(true);
		String appkey = "YOUR_APP_KEY";
		String appSecret = "YOUR_APP_SECRET";
		AliTvSdk.init(this, appkey, appSecret, new Listeners.IInitListener() {
			@Override
			public void onInitFinish() {

			}

			@Override
			public void onInitError(String errorMsg) {

			}
		}, new TestAccount());
	}
	
	
	/**
	 * View factory for a ViewSwitcher: each view is a full-size ImageView with a white background
	 * and a centred, unscaled image.
	 */
	private class OnFactoryImpl implements ViewSwitcher.ViewFactory {
		@Override
		public View makeView() {
			ImageView image = new ImageView(MainActivity.this);
			image.setBackgroundColor(Color.WHITE);
			image.setScaleType(ImageView.ScaleType.CENTER);
			image.setLayoutParams(new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return image;
		}

	}
	/**
	 * Index of the advert now shown, or -1 before the carousel's first tick.
	 */
	int imageCount = -1;
	/**
	 * Created during construction on the main thread, so its messages and the runnables posted to
	 * it run there.
	 */
	Handler handleros = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The carousel is started only by message 10001 carrying a Program parcelable under
			// "program", and only when it has adverts to show.
			if(msg.what==ConstantClass.MESSAGE_INT_ONE){
				Program program = msg.getData().getParcelable("program");
				dataList = program.getData();
				if(!dataList.isEmpty()){
					// The first advert appears two seconds after the list arrives.
					handleros.postDelayed(runnable, 2000);
				}
			}
		}
	};
	// 轮播广告图片
	Runnable runnable = new Runnable() {
		public void run() {
			try{
				// Example with three adverts: imageCount goes -1, 0, 1, 2, then wraps to 0. With
				// one advert it is shown once and the runnable is not posted again.
				imageCount++;
				if(imageCount>=dataList.size()){
					imageCount = 0;
				}
				ImageLoader.getInstance().displayImage(dataList.get(imageCount).getImg(),imageAdvert, option);
				if(dataList.size()>1){
					handleros.postDelayed(this, 2000);
				}
			}catch(Exception error){
				error.printStackTrace();
				System.out.println("exception...");
			}
		}
	};

	Runnable runnableMedia = new Runnable() {
		public void run() {
			if(bm != null)
			{
				bm.start();
			}
		}
	};
	
}
