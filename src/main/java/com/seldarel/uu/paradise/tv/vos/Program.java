/*
 * Carries a list reply from the HTTP callback to a screen's Handler inside a Bundle. The list is
 * written as one Serializable, so writeToParcel and CREATOR must keep the same single field in the
 * same order.
 */
package com.seldarel.uu.paradise.tv.vos;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A reply whose data is a list, handed to the screens in a Bundle under "program".
 */
public class Program implements Parcelable {

	private List<Data> data;

	public List<Data> getData() {
		return data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The cast requires the runtime list to be Serializable, which the ArrayList that Gson
		// builds is.
		dest.writeSerializable((Serializable) data);
	}

	@SuppressWarnings("unchecked")
	public static final Creator<Program> CREATOR = new Creator<Program>() {
		@Override
		public Program createFromParcel(Parcel source) {
			Program program = new Program();
			program.data = (List<Data>) source.readSerializable();
			return program;
		}

		@Override
		public Program[] newArray(int size) {
			return new Program[size];
		}
	};
}
