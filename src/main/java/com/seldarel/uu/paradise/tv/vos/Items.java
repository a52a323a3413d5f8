/*
 * One episode as the server sends it. VideoPlayActivity plays item_url, reports item_id and
 * advances only onto episodes whose isWatch is 1.
 */
package com.seldarel.uu.paradise.tv.vos;

import java.io.Serializable;

/**
 * 节目的一集
 */
public class Items implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Sent back in play reports to name the episode.
	 */
	private int item_id;
	private int item_num;
	/** 1 when the episode may be watched: it is free or the user is VIP */
	private int isWatch;
	/** 视频地址 */
	private String item_url;

	public int getItem_id() {
		return item_id;
	}

	public int getItem_num() {
		return item_num;
	}

	public int getIsWatch() {
		return isWatch;
	}

	public String getItem_url() {
		return item_url;
	}
}
