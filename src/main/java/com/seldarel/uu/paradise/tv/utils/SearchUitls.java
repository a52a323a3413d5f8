/*
 * Builds the two on-screen search keyboards as lists of OralType entries, each pairing a key label
 * with a drawable resource. getKeyType01 gives the letter layout and getKeyType02 the digit
 * layout. Each list ends with an entry whose label ("123" or "ABC") names the other layout's
 * content, alongside two Chinese-labelled keys drawn with the delete and empty images. Nothing is
 * kept between calls.
 */
package com.seldarel.uu.paradise.tv.utils;

import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.vos.OralType;

import java.util.ArrayList;
import java.util.List;

public class SearchUitls {

    /**
     * Returns a new list on every call, so a caller may change it without affecting later calls.
     * Positions follow insertion order: A to Z at 0 to 25, "123" at 26, the delete-image key at 27
     * and the empty-image key at 28, 29 entries in all. Every entry passes -1 as the first
     * constructor argument.
     */
    public static List<OralType> getKeyType01() {
        List<OralType> secondaryList = new ArrayList<OralType>();
        secondaryList.add(new OralType(-1, "A", R.drawable.im_search_key_a));
        secondaryList.add(new OralType(-1, "B", R.drawable.im_search_key_b));
        secondaryList.add(new OralType(-1, "C", R.drawable.im_search_key_c));
        secondaryList.add(new OralType(-1, "D", R.drawable.im_search_key_d));
        secondaryList.add(new OralType(-1, "E", R.drawable.im_search_key_e));
        secondaryList.add(new OralType(-1, "F", R.drawable.im_search_key_f));
        secondaryList.add(new OralType(-1, "G", R.drawable.im_search_key_g));
        secondaryList.add(new OralType(-1, "H", R.drawable.im_search_key_h));
        secondaryList.add(new OralType(-1, "I", R.drawable.im_search_key_i));
        secondaryList.add(new OralType(-1, "J", R.drawable.im_search_key_j));
        secondaryList.add(new OralType(-1, "K", R.drawable.im_search_key_k));
        secondaryList.add(new OralType(-1, "L", R.drawable.im_search_key_l));
        secondaryList.add(new OralType(-1, "M", R.drawable.im_search_key_m));
        secondaryList.add(new OralType(-1, "N", R.drawable.im_search_key_n));
        secondaryList.add(new OralType(-1, "O", R.drawable.im_search_key_o));
        secondaryList.add(new OralType(-1, "P", R.drawable.im_search_key_p));
        secondaryList.add(new OralType(-1, "Q", R.drawable.im_search_key_q));
        secondaryList.add(new OralType(-1, "R", R.drawable.im_search_key_r));
        secondaryList.add(new OralType(-1, "S", R.drawable.im_search_key_s));
        secondaryList.add(new OralType(-1, "T", R.drawable.im_search_key_t));
        secondaryList.add(new OralType(-1, "U", R.drawable.im_search_key_u));
        secondaryList.add(new OralType(-1, "V", R.drawable.im_search_key_v));
        secondaryList.add(new OralType(-1, "W", R.drawable.im_search_key_w));
        secondaryList.add(new OralType(-1, "X", R.drawable.im_search_key_x));
        secondaryList.add(new OralType(-1, "Y", R.drawable.im_search_key_y));
        secondaryList.add(new OralType(-1, "Z", R.drawable.im_search_key_z));
        secondaryList.add(new OralType(-1, "123", R.drawable.im_search_key_123));
        secondaryList.add(new OralType(-1, "删除", R.drawable.im_search_key_delete));
        secondaryList.add(new OralType(-1, "清空", R.drawable.im_search_key_empty));
        return secondaryList;
    }

    /**
     * Also builds a fresh list on each call, with 13 entries. Digits 1 to 9 sit at 0 to 8 and 0
     * follows at 9. The delete-image and empty-image keys at 10 and 11 carry the same labels and
     * drawables as in getKeyType01, and "ABC" is last at 12.
     */
    public static List<OralType> getKeyType02() {
        List<OralType> secondaryList = new ArrayList<OralType>();
        secondaryList.add(new OralType(-1, "1", R.drawable.im_search_key_1));
        secondaryList.add(new OralType(-1, "2", R.drawable.im_search_key_2));
        secondaryList.add(new OralType(-1, "3", R.drawable.im_search_key_3));
        secondaryList.add(new OralType(-1, "4", R.drawable.im_search_key_4));
        secondaryList.add(new OralType(-1, "5", R.drawable.im_search_key_5));
        secondaryList.add(new OralType(-1, "6", R.drawable.im_search_key_6));
        secondaryList.add(new OralType(-1, "7", R.drawable.im_search_key_7));
        secondaryList.add(new OralType(-1, "8", R.drawable.im_search_key_8));
        secondaryList.add(new OralType(-1, "9", R.drawable.im_search_key_9));
        secondaryList.add(new OralType(-1, "0", R.drawable.im_search_key_0));
        secondaryList.add(new OralType(-1, "删除", R.drawable.im_search_key_delete));
        secondaryList.add(new OralType(-1, "清空", R.drawable.im_search_key_empty));
        secondaryList.add(new OralType(-1, "ABC", R.drawable.im_search_key_abc));
        return secondaryList;
    }
}
