/*
 * Per-subject study counts from the study report. The pie chart draws slices only for positive
 * counts, each sized by its share: 2, 0, 1, -1, 1 gives 180°, 90° and 90°.
 */
package com.seldarel.uu.paradise.tv.vos;

import java.io.Serializable;

/**
 * 各科学习次数
 */
public class StudyCount implements Serializable {

	private static final long serialVersionUID = 1L;

	private int chinese;
	private int maths;
	private int skill;
	private int english;
	private int science;

	public int getChinese() {
		return chinese;
	}

	public int getMaths() {
		return maths;
	}

	public int getSkill() {
		return skill;
	}

	public int getEnglish() {
		return english;
	}

	public int getScience() {
		return science;
	}
}
