/*
 * Holds a count and a sum for one place: either a city and state, or a bucket flagged as online or
 * as an unknown location. It implements Android's Parcelable so it can travel in a Bundle or
 * Intent: writeToParcel flattens the fields, and the private Parcel constructor, reached through
 * CREATOR, reads them back. Both sides must handle the same fields in the same order, otherwise
 * every value after the first mismatch shifts.
 */
package com.garvalor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CityAndStateModel implements Parcelable {

    private CityAndState cityAndState;
    private int count;
    private Double sum;

    private Boolean online;
    private Boolean unknownLocation;

    /**
     * The primitive flags are boxed into the Boolean fields, so instances built here never hold
     * null flags.
     */
    public CityAndStateModel(CityAndState cityAndState, int count, Double sum, boolean online, boolean unkwownLocation) {
        this.cityAndState = cityAndState;
        this.count = count;
        this.sum = sum;
        this.online = online;
        this.unknownLocation = unkwownLocation;
    }

    public CityAndState getCityAndState() {
        return cityAndState;
    }

    public int getCount() {
        return count;
    }

    public Double getSum() {
        return sum;
    }

    public Boolean isOnline() {
        return online;
    }

    public Boolean isUnknownLocation() {
        return unknownLocation;
    }

    /**
     * Online and unknown-location entries carry no city and state, and exactly one of the two
     * flags is set.
     */
    public static CityAndStateModel online(int count, Double sum) {
        return new CityAndStateModel(null, count, sum, true, false);
    }

    public static CityAndStateModel unknown(int count, Double sum) {
        return new CityAndStateModel(null, count, sum, false, true);
    }

    @Override
    public String toString() {
        return "CityAndStateModel{" +
                "cityAndState=" + cityAndState +
                ", count=" + count +
                ", sum=" + sum +
                ", online=" + online +
                ", unknownLocation=" + unknownLocation +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A missing place is written as two null strings, so the reader always finds two string
        // slots in the same position.
        if (cityAndState != null) {
            dest.writeString(cityAndState.getCity());
            dest.writeString(cityAndState.getState());
        } else  {
            dest.writeString(null);
            dest.writeString(null);
        }
        dest.writeInt(count);
        dest.writeDouble(sum);
        // Each flag takes one byte, 1 for true and 0 for false, and the reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (online == false ? 0 : 1));
        dest.writeByte((byte) (unknownLocation == true ? 1 : 0));
    }

    private CityAndStateModel(Parcel in) {
        cityAndState = new CityAndState(in.readString(), in.readString());
        count = in.readInt();
        sum = in.readDouble();
        online = in.readByte() != 0;
        unknownLocation = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel, and newArray
     * returns an array of nulls of the requested size.
     */
    public static Creator<CityAndStateModel> CREATOR = new Creator<CityAndStateModel>() {
        @Override
        public CityAndStateModel createFromParcel(Parcel source) {
            return new CityAndStateModel(source);
        }

        @Override
        public CityAndStateModel[] newArray(int size) {
            return new CityAndStateModel[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CityAndStateModel that = (CityAndStateModel) o;

        // All five fields are compared. The sum uses Double.equals, so two NaN sums count as
        // equal.
        if (count != that.count) return false;
        if (cityAndState != null ? !cityAndState.equals(that.cityAndState) : that.cityAndState != null)
            return false;
        if (online != null ? !online.equals(that.online) : that.online != null) return false;
        if (sum != null ? !sum.equals(that.sum) : that.sum != null) return false;
        if (unknownLocation != null ? !unknownLocation.equals(that.unknownLocation) : that.unknownLocation != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = cityAndState != null ? cityAndState.hashCode() : 0;
        result = 31 * result + count;
        result = 31 * result + (sum != null ? sum.hashCode() : 0);
        result = 31 * result + (online != null ? online.hashCode() : 0);
        result = 31 * result + (unknownLocation != null ? unknownLocation.hashCode() : 0);
        return result;
    }
}
