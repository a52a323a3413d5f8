/*
 * Shows and edits the user's profile. Once attached, it asks IMContact for the user data, and the
 * reply in handleros fills the name field, points, stars left, pet name and image, VIP badge and
 * the sex buttons. Clicking male or female, or finishing an edit of the name, sends
 * getuserDataUpdate. Focus on a sex button previews that choice, and losing focus restores the
 * saved one through setSex; isMaleFocused lets the host ask which view was focused last.
 */
package com.seldarel.uu.paradise.tv.ui.record;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.app.im.IMContact;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.utils.StringUtils;
import com.seldarel.uu.paradise.tv.vos.Data;
import com.seldarel.uu.paradise.tv.vos.Record;

@SuppressLint("NewApi")
public class FragmentEve extends Fragment implements View.OnClickListener,
		View.OnFocusChangeListener {

	EditText editUsername;
	private TextView textUsername, textview_petT, textGender, textAchievement,
			textviewPet, textviewEGG, textviewStar, textviewStartop,
			textview_achievement02;
	private ImageButton imageMale, imageFemale;
	private LinearLayout linearLeft;
	private IMContact imContact;
	/**
	 * String.format puts the text inside a font tag, and Html.fromHtml then renders it in that
	 * colour, as done for the pet name.
	 */
	public static final String DRAFT_TEXT_FORMAT = "<font color='#4d2f0d'>%s</font>";
	public static final String DRAFT_TEXT_FORMAL = "<font color='#5B7A36'>%s</font>";
	/**
	 * Stays -1 until a listened view gains focus; isMaleFocused() reports whether the male button
	 * was focused last.
	 */
	int viewid = -1;
	/**
	 * The last loaded profile, null until the first reply; setSex and the editor listener check
	 * for that.
	 */
	Data data = null;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_eve, container,
				false);
		editUsername = (EditText) view.findViewById(R.id.edittext_username);
		textUsername = (TextView) view.findViewById(R.id.textview_username);
		textview_petT = (TextView) view.findViewById(R.id.textview_pet_t);
		textGender = (TextView) view.findViewById(R.id.textview_gender);
		textAchievement = (TextView) view
				.findViewById(R.id.textview_achievement);
		textviewPet = (TextView) view.findViewById(R.id.textview_pet);
		textviewEGG = (TextView) view.findViewById(R.id.textviewEGG);
		textviewStar = (TextView) view.findViewById(R.id.textview_star);
		imageMale = (ImageButton) view.findViewById(R.id.imageMale);
		imageFemale = (ImageButton) view.findViewById(R.id.imageFemale);
		textviewStartop = (TextView) view.findViewById(R.id.textview_startop);
		textview_achievement02 = (TextView) view
				.findViewById(R.id.textview_achievement02);
		linearLeft = (LinearLayout) view.findViewById(R.id.linearLeft);

		textUsername.setTextSize(getResources()
				.getDimension(R.dimen.text_size_20));
		editUsername.setTextSize(getResources()
				.getDimension(R.dimen.text_size_20));
		textview_petT.setTextSize(getResources().getDimension(
				R.dimen.text_size_20));
		textGender
				.setTextSize(getResources().getDimension(R.dimen.text_size_20));
		textAchievement.setTextSize(getResources().getDimension(
				R.dimen.text_size_20));
		textviewPet.setTextSize(getResources().getDimension(
				R.dimen.text_size_20));
		textview_achievement02.setTextSize(getResources().getDimension(
				R.dimen.text_size_20));
		textviewStar.setTextSize(getResources().getDimension(
				R.dimen.text_size_17));
		textviewStartop.setTextSize(getResources().getDimension(
				R.dimen.text_size_20));
		linearLeft.setPadding(100, 180, 20, 0);

		imageMale.setOnClickListener(this);
		imageFemale.setOnClickListener(this);
		// The name field has a click listener but no case in onClick, so its clicks do nothing
		// there.
		editUsername.setOnClickListener(this);

		imageMale.setOnFocusChangeListener(this);
		imageFemale.setOnFocusChangeListener(this);
		editUsername.setOnFocusChangeListener(this);
		editUsername.setOnEditorActionListener(editorAction);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created here, after the activity is attached, so getActivity() is available; replies
		// arrive through handleros on the main thread.
		imContact = new IMContact(getActivity(), handleros);
		imContact.getUserdataAchievement();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageMale:
			// Male sends sex "1" and female "0", matching setSex, which shows male for 1.
			imContact.getuserDataUpdate("", "1");
			break;
		case R.id.imageFemale:
			imContact.getuserDataUpdate("", "0");
			break;
		default:
			break;
		}
	}

	Handler handleros = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A reply that comes after the fragment has left its activity has no screen to fill.
			if (msg.what == ConstantClass.MESSAGE_INT_ONE && getActivity() != null) {
				Record record = msg.getData().getParcelable("record");
				data = record.getData();
				editUsername.setText(data.getUname());
				// Points are shown as a plain number, e.g. 120 becomes "120".
				textview_achievement02.setText(data.getPoint() + "");
				textviewEGG.setText("还差" + data.getStar() + "颗星星，宠物将会进化为下一个级别");
				Drawable nav_up;
				Spanned draftSpanned = Html.fromHtml(String.format(
						DRAFT_TEXT_FORMAT, StringUtils.eggName(data.getPets())[0]));
				textviewPet.setText(draftSpanned);
				// The second element from StringUtils.eggNameBox is parsed as a drawable resource
				// id, so it must be a decimal integer string or parseInt throws.
				nav_up = getActivity()
						.getResources()
						.getDrawable(
								Integer.parseInt(StringUtils.eggNameBox(data
										.getPets())[1]));
				// setCompoundDrawables draws a drawable only once its bounds are set, so the
				// bounds come from its minimum size.
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				textviewEGG.setCompoundDrawables(null, nav_up, null, null);
				if (data.getVip() == 1) {
					nav_up = getActivity().getResources().getDrawable(
							R.drawable.vip);
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
							nav_up.getMinimumHeight());
					editUsername
							.setCompoundDrawables(null, null, nav_up, null);
				} else {
					// Clearing removes a VIP badge left over from an earlier reply.
					editUsername.setCompoundDrawables(null, null, null, null);
				}
				// Runs after data is assigned, so the buttons match the loaded sex.
				setSex();
			}
		};
	};

	TextView.OnEditorActionListener editorAction = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Sends an update only when the text differs from the last loaded name, or when no
			// name has loaded yet. Returning false leaves the IME's default handling in place.
			if (data == null || !data.getUname().equals(editUsername.getText().toString())) {
				// The typed name is sent together with an empty sex.
				imContact.getuserDataUpdate(editUsername.getText().toString(),
						"");
			}
			return false;
		}
	};

	public void setSex() {
		// Only 1 shows male as chosen; any other value shows female. Before the profile has
		// loaded there is no saved sex to show, and the reply calls this again.
		if (data == null) {
			return;
		}
		if (data.getSex() == 1) {
			imageMale.setImageResource(R.drawable.eve_male);
			imageFemale.setImageResource(R.drawable.eve_female_ted);
		} else {
			imageMale.setImageResource(R.drawable.eve_male_ted);
			imageFemale.setImageResource(R.drawable.eve_female);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		viewid = v.getId();
		switch (viewid) {
		case R.id.edittext_username:
			if (hasFocus) {
				editUsername.requestFocus();
				InputMethodManager inputMode = (InputMethodManager) editUsername
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				// Toggling the soft keyboard when the field gains focus opens it as the D-pad
				// reaches the field.
				inputMode.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.imageMale:
			if (hasFocus) {
				// Focus previews male as the choice without sending anything; only a click sends
				// the update.
				imageMale.setImageResource(R.drawable.eve_male);
				imageFemale.setImageResource(R.drawable.eve_female_ted);
			} else {
				// Losing focus goes back to the saved sex, or leaves the images as they are if no
				// profile has loaded.
				setSex();
			}
			break;
		case R.id.imageFemale:
			if (hasFocus) {
				imageFemale.setImageResource(R.drawable.eve_female);
				imageMale.setImageResource(R.drawable.eve_male_ted);
			} else {
				setSex();
			}
			break;
		default:
			break;
		}

	}

	public boolean isMaleFocused() {
		// True only when the male button had the most recent focus event, whether it gained or
		// lost focus.
		return viewid == R.id.imageMale;
	}

}
