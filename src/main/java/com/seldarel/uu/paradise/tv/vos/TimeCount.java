/*
 * Viewing time for each day of a week, drawn as seven bars whose heights scale with the values.
 * For example, 600000 and 1200000 give bars in the ratio 1 to 2, and 0 gives a bar with no height.
 */
package com.seldarel.uu.paradise.tv.vos;

import java.io.Serializable;

/**
 * 七天的观看时长，d1 为周一
 */
public class TimeCount implements Serializable {

	private static final long serialVersionUID = 1L;

	private long d1, d2, d3, d4, d5, d6, d7;

	public long getD1() {
		return d1;
	}

	public long getD2() {
		return d2;
	}

	public long getD3() {
		return d3;
	}

	public long getD4() {
		return d4;
	}

	public long getD5() {
		return d5;
	}

	public long getD6() {
		return d6;
	}

	public long getD7() {
		return d7;
	}
}
