/*
 * Carries a single-object reply to a screen inside a Bundle. The Data is written whole with
 * writeSerializable and read back by CREATOR, so Data must stay Serializable.
 */
package com.seldarel.uu.paradise.tv.vos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reply whose data is one object, handed to the screens in a Bundle under "record".
 */
public class Record implements Parcelable {

	private Data data;

	public Data getData() {
		return data;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(data);
	}

	public static final Creator<Record> CREATOR = new Creator<Record>() {
		@Override
		public Record createFromParcel(Parcel source) {
			Record record = new Record();
			record.data = (Data) source.readSerializable();
			return record;
		}

		@Override
		public Record[] newArray(int size) {
			return new Record[size];
		}
	};
}
