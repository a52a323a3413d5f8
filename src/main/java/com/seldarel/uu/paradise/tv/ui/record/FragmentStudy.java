/*
 * Shows the learning report, a chart that PaneBread builds from the study counts above eight text
 * lines of per-subject counts and tags. RecordActivity calls addData when the report reply
 * arrives. addData needs the views found in onCreateView, so it must not run before the view
 * exists. It clears the old chart first, then writes the texts and their sizes.
 */
package com.seldarel.uu.paradise.tv.ui.record;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.draw.PaneBread;
import com.seldarel.uu.paradise.tv.vos.Data;
import com.seldarel.uu.paradise.tv.vos.StudyCount;

@SuppressLint("NewApi")
public class FragmentStudy extends Fragment {
	/*
	 * 我的记录用户面板 自定义Fragment
	 */
	LinearLayout linearStudy;
	LinearLayout viewBread;
	TextView textType1, textType2, textType3, textType4, textType5, textType6,
			textType7, textType8;
	TextView textTOP;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_rocord_study, container,
				false);
		viewBread = (LinearLayout) v.findViewById(R.id.view_Bread);
		linearStudy = (LinearLayout) v.findViewById(R.id.linearStudy);
		textType1 = (TextView) v.findViewById(R.id.textType1);
		textType2 = (TextView) v.findViewById(R.id.textType2);
		textType3 = (TextView) v.findViewById(R.id.textType3);
		textType4 = (TextView) v.findViewById(R.id.textType4);
		textType5 = (TextView) v.findViewById(R.id.textType5);
		textType6 = (TextView) v.findViewById(R.id.textType6);
		textType7 = (TextView) v.findViewById(R.id.textType7);
		textType8 = (TextView) v.findViewById(R.id.textType8);
		textTOP = (TextView) v.findViewById(R.id.textTOP);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void addData(Data data) {
		// Sets 100 px side padding and 320 px top padding on the study block.
		linearStudy.setPadding(100, 320, 100, 0);
		// Removes the previous chart first, so repeated reports replace it rather than stack it.
		viewBread.removeAllViews();
		PaneBread paneBread = new PaneBread();

		// PaneBread turns the study counts into a view, using the activity as context, so the
		// fragment must be attached.
		View mBreadView = paneBread.execute(this.getActivity(),
				data.getStudyCount());

		viewBread.addView(mBreadView);

		// The tags line shows the text from getTags().toString().
		addHasLearning(data.getStudyCount(), data.getTags().toString());
	}

	/**
	 * tags is the tags text shown on the sixth line; the skill count goes to textType5.
	 */
	private void addHasLearning(StudyCount studyCount, String tags) {
		textType1.setText("宝宝已经学习了:");
		textType2.setText("学习能力综合评定:");
			// Each subject line is a fixed label plus the matching count from StudyCount.
			textType3.setText("汉字: " + studyCount.getChinese());
			textType4.setText("数学: " + studyCount.getMaths());
			textType5.setText("才艺: " + studyCount.getSkill());
			textType6.setText(tags);
			textType7.setText("英语: " + studyCount.getEnglish());
			textType8.setText("科学: " + studyCount.getScience());

		// The two headings and textTOP take the 16 size, and the six detail lines take the 14
		// size.
		textType1.setTextSize(getResources().getDimension(R.dimen.text_size_16));
		textType2.setTextSize(getResources().getDimension(R.dimen.text_size_16));
		textType3.setTextSize(getResources().getDimension(R.dimen.text_size_14));
		textType4.setTextSize(getResources().getDimension(R.dimen.text_size_14));
		textType5.setTextSize(getResources().getDimension(R.dimen.text_size_14));
		textType6.setTextSize(getResources().getDimension(R.dimen.text_size_14));
		textType7.setTextSize(getResources().getDimension(R.dimen.text_size_14));
		textType8.setTextSize(getResources().getDimension(R.dimen.text_size_14));
		textTOP.setTextSize(getResources().getDimension(R.dimen.text_size_16));
	}
}
